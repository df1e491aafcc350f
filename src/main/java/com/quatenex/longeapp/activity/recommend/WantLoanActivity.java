/*
 * Entry screen of the loan flow, where the user picks a borrower type. Tapping the enterprise row
 * starts EnterpriseLoanOneActivity, tapping the personal row starts PersonalLoanOneActivity, and
 * the back icon finishes this screen. A static reference set in onCreate lets other classes close
 * it through exit().
 */
package com.quatenex.longeapp.activity.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;

public class WantLoanActivity extends BaseActivity{
	/**
	 * Holds the most recently created screen so exit() can finish it.
	 */
	private static WantLoanActivity instance; 
	private ImageView ivBack;
	private LinearLayout llWantLoanWsqy;
	private LinearLayout llWantLoanWsgr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_want_loan);
		instance = this;
		initView();
	}
	
	/**
	 * 关闭界面接口
	 */
	public static void exit(){
		if(instance != null){
			instance.finish();
		}
	}
	
	/**
	 * 初始化
	 */
	private void initView(){
		ivBack = (ImageView) findViewById(R.id.iv_back_wla);
		llWantLoanWsqy = (LinearLayout) findViewById(R.id.ll_wl_wsqy);
		llWantLoanWsgr = (LinearLayout) findViewById(R.id.ll_wl_wsgr);
		
		ivBack.setOnClickListener(clickListener);
		llWantLoanWsqy.setOnClickListener(clickListener);
		llWantLoanWsgr.setOnClickListener(clickListener);
	}
	
	/**
	 * Starting either application screen leaves this chooser open underneath, so it stays open
	 * until the back icon or exit() closes it.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back_wla:
				finish();
				break;
			case R.id.ll_wl_wsqy:	//我是企业
				Intent intent = new Intent(WantLoanActivity.this, EnterpriseLoanOneActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_wl_wsgr:	//我是个人
				Intent intent2 = new Intent(WantLoanActivity.this, PersonalLoanOneActivity.class);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}
	};
	
	
	
}
