/*
 * Shows the body of one notice passed in by MyNews, then asks the server to mark it read by
 * sending its notice id as the ids parameter. The response and any error are ignored, so the
 * screen looks the same whatever the server replies.
 */
package com.quatenex.longeapp.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.entity.ZbzxmData.Records;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description:显示消息内容
 */
public class MyNewsMinute extends BaseActivity {
	private TextView cont;
	private ImageView img;
	private Context context;
    String noticeIds;
	private String read="read";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_news_inute);
		initView();
		
		Intent data=getIntent();
		// The launching Intent must carry a Serializable Records under "test"; without extras,
		// getExtras() returns null and this line throws.
		Records t=(Records) data.getExtras().getSerializable("test");
		// Two full-width spaces are placed before the text as a first-line indent.
		cont.setText("　　"+t.getContent());  //内容
        noticeIds=t.getNoticeId();
        // Runs after initView, which sets the context this request uses, and after noticeIds has
        // been read.
        gengxin();
	}
	
	private void initView() {
		context=this;
		cont = (TextView) findViewById(R.id.cont); // 消息具体内容
		img=(ImageView) findViewById(R.id.bk_img);
		img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});

	}
	// 将消息标记为已读
	public void gengxin(){
	
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		
		params1.add(new BasicNameValuePair("ids", noticeIds));

		VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.UPDATE_NOTICE_URL, params1, new OnVolleyResponseListener() {
					
					@Override
					public void onVolleyResponseError(int errorCode, String errorMsg) {
						
					}
					
					@Override
					public void onVolleyResponse(String response) {
						
					}
				});
	}

}
