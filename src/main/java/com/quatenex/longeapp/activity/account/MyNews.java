/*
 * Shows the member's notice titles in a paged pull-to-refresh list and opens a notice in
 * MyNewsMinute when a row is tapped. Every load goes through requestNoticeData. Type 0 resets to
 * page 1 and replaces the rows, and type 1 asks for the next page and appends. onResume and
 * pull-down use 0, and pull-up uses 1. The row click reads the same data list the adapter shows,
 * so row positions map onto it.
 */
package com.quatenex.longeapp.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.adapter.MyNewsAdapter;
import com.quatenex.longeapp.entity.ZbzxmData;
import com.quatenex.longeapp.entity.ZbzxmData.Records;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonResult;
import com.quatenex.longeapp.utils.JsonUtils;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.view.xlistview.XListView;
import com.quatenex.longeapp.view.xlistview.XListView.IXListViewListener;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description:消息中心  	该界面用来显示消息标题  点击哪个显示哪个消息
 */
public class MyNews extends BaseActivity {

	private Context context;

	private XListView listView;

	private MyNewsAdapter adapter;

	private ImageView btnBack;

	private String memberId;

	/**
	 * Filled in place by requestNoticeData and indexed by the row click handler.
	 */
	private List<Records> data;
	//当前页
	private int currentPage = 1;
	// 每页10条
	private int pageSize = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_news);	
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 every time the screen comes to the front, including the first start and
		// each return from MyNewsMinute, which is why onCreate does not load.
		requestNoticeData(0);
	}
	public void initView(){
		context = this;
		memberId = SPUtil.getInstance(this).getMemberId();
		btnBack = (ImageView) findViewById(R.id.bk_img);	
		listView = (XListView) findViewById(R.id.my_listview);	
		data = new ArrayList<Records>();
		adapter = new MyNewsAdapter(context, data);
		listView.setAdapter(adapter);
		// 注册返回按钮监听
		btnBack.setOnClickListener(clickListener);
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(xlvListener);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	// 点击返回
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				final int id = v.getId();
				switch (id) {
				case R.id.bk_img:
					finish();
					break;
				default:
					break;
				}
			}
		};
		IXListViewListener xlvListener = new IXListViewListener() {
			@Override
			public void onRefresh() {
				requestNoticeData(0);
			}
			@Override
			public void onLoadMore() {
				requestNoticeData(1);
			}
		};
		
		OnItemClickListener itemClickListener = new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Position 0 is skipped and the other rows are shifted down by one, so row 1 opens
				// data.get(0).
				if (position!=0) {
					Records temp=data.get(position-1);
					Bundle bundle=new Bundle();
					// MyNewsMinute reads the tapped record back from the "test" key.
					bundle.putSerializable("test", temp);	
					bundle.putSerializable("id", data.get(0).getNoticeId());
					Intent it=new Intent(MyNews.this,MyNewsMinute.class);
					it.putExtras(bundle);
					startActivity(it);
				}
				
			}
		};
		/**
		 * @Description: 请求消息标题数据
		 * @param type
		 *            0 --刷新 1--读取更多
		 */
		private void requestNoticeData(final int type) {
			// Any type other than 0 or 1 returns before a request is made.
			if (type == 0) {
				currentPage=1;
			} else if (type == 1) {
				currentPage++;
			} else {
				return;
			}
		
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("currentPage", currentPage+""));
			params.add(new BasicNameValuePair("pageSize", pageSize+""));
			
			VolleyUtil.getInstance(MyNews.this).requestByGet(InterfaceUtil.NOTICE_LIST_URL, params, new OnVolleyResponseListener() {

				@Override
				public void onVolleyResponseError(int errorCode, String errorMsg) {
					currentPage -= 1;
					listView.stopRefresh();
					listView.stopLoadMore();
					ToastUtil.showToast(context, "加载失败", true);
				}

				@Override
				public void onVolleyResponse(String response) {
					TypeToken<JsonResult<ZbzxmData>> typeToken=new TypeToken<JsonResult<ZbzxmData>>(){};
					JsonResult<ZbzxmData> result=JsonUtils.fromJson(response, typeToken);
					// A null result or null data returns without stopping the refresh or load-more
					// indicator.
					if (result == null || result.getData() == null) return;
					ZbzxmData temp=result.getData();
					// An empty page moves the counter back so the next pull-up asks for the same
					// page again. Example: a load-more at page 3 with no records leaves
					// currentPage at 2, and the next pull-up requests page 3 once more.
					if (temp!=null && (temp.getRecords()==null || temp.getRecords().size() == 0)){
						currentPage -= 1;
						ToastUtil.showToast(context, "没有更多数据", true);
					}
					if (type == 0) { //刷新
						if(data==null){
							data=temp.getRecords();
						}else{
						data.clear();
						if (temp.getRecords() != null) {
							data.addAll(temp.getRecords());
						}
						}
						// A refresh hands the refilled list to a new MyNewsAdapter and sets it on
						// the list view, while a load-more keeps the adapter and only notifies it.
						adapter = new MyNewsAdapter(context, data);
						listView.setAdapter(adapter);
						listView.stopRefresh();
						listView.setRefreshTime(ToolUtil.getTimeFromTimestamp(
								System.currentTimeMillis(), 2));
					} else if (type == 1) {  //加载更多 
						if(data==null){
							data=temp.getRecords();
						}else if (temp.getRecords() != null) {
						data.addAll(temp.getRecords());
						}
						adapter.notifyDataSetChanged();
						listView.stopLoadMore();
					}
				}
			});
			
		
		
	}

}
