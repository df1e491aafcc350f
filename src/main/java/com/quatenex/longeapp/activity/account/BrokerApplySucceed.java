/*
 * Shows the broker_apply_succeed layout, a screen whose only actions close it: tapping the
 * jin_account_btn button or the bk_img image calls finish().
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;

public class BrokerApplySucceed extends BaseActivity{
	private Button  IntoAccount;
	private ImageView imageView;
     /**
      * Overrides Activity.onCreate even without the annotation, because the signature matches; the
      * layout must be set before initView looks up its views.
      */
     protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broker_apply_succeed);
		 initView();
	}
	private void initView() {
		IntoAccount=(Button) findViewById(R.id.jin_account_btn);
		imageView=(ImageView) findViewById(R.id.bk_img);
		  IntoAccount.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		  imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		  
	}

}
