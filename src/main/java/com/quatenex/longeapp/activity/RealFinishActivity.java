/*
 * Completion screen whose buttons send the user back to the main screen. onCreate takes
 * MainActivity.getInstance() as the tab-jump listener. Each click reads SPUtil's main-alive flag:
 * when it is set, the listener is asked to switch tabs and this screen finishes; otherwise a new
 * MainActivity is started. The member button also calls exit() on both project-detail activities
 * in either branch.
 */
package com.quatenex.longeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.invest.DirectProjectDetailActivity;
import com.quatenex.longeapp.activity.invest.TransferProjectDetailActivity;
import com.quatenex.longeapp.listener.OnFragJumpBtnClickListener;
import com.quatenex.longeapp.utils.LogUtil;
import com.quatenex.longeapp.utils.SPUtil;

public class RealFinishActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_realfinish_vip, btn_realfinish_invest;
	private ImageView btn_realfinish_back;
	private String before;
	/**
	 * Taken from MainActivity.getInstance() in onCreate and used only when the main-alive flag is
	 * set.
	 */
	private OnFragJumpBtnClickListener ofjbcl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_finish);
        // Assigned before init() registers the click listeners, so it is in place before any click
        // can reach onClick.
        ofjbcl = MainActivity.getInstance();
		init();
	}

	private void init() {
		btn_realfinish_vip = (Button) findViewById(R.id.btn_realfinish_vip);
		btn_realfinish_invest = (Button) findViewById(R.id.btn_realfinish_invest);
		btn_realfinish_back = (ImageView) findViewById(R.id.btn_realfinish_back);
		btn_realfinish_invest.setOnClickListener(this);
		btn_realfinish_vip.setOnClickListener(this);
		btn_realfinish_back.setOnClickListener(this);
		before = getIntent().getStringExtra("before");
	}

	@Override
	public void onClick(View v) {
         // Read once per click, before the switch, so both jump cases see the same value; the back
         // case ignores it.
         boolean mainAlive = SPUtil.getInstance(this).isMainAlive();
		switch (v.getId()) {
		case R.id.btn_realfinish_back:
			finish();
			break;
		case R.id.btn_realfinish_invest:
			
			LogUtil.LogI("resulthp", "mainAlive: " + mainAlive);
			
			if (mainAlive) {
				
				// Both tab arguments are TAB_INVESTMENT with a trailing 0, unlike the member
				// button, which passes TAB_ACCOUNT and 1.
				ofjbcl.onFragJumpBtnClicked(MainActivity.TAB_INVESTMENT, MainActivity.TAB_INVESTMENT, 0);
				
				finish();
				
			}else {
				// With no live main screen the listener is skipped and a fresh MainActivity is
				// started, so no tab arguments are passed on this path.
				Intent itIntent = new Intent(RealFinishActivity.this,MainActivity.class);
				startActivity(itIntent);
				finish();
			}
			
			break;
		case R.id.btn_realfinish_vip:
			
			LogUtil.LogI("resulthp", "mainAlive: " + mainAlive);
			if(mainAlive){
				LogUtil.LogI("resulthplogin", "mainAlive: " + mainAlive);
				ofjbcl.onFragJumpBtnClicked(MainActivity.TAB_INVESTMENT, MainActivity.TAB_ACCOUNT, 1);
				finish();
				// The static exit() of both detail activities runs after finish() in either
				// branch; the investment button never calls them.
				DirectProjectDetailActivity.exit();
				TransferProjectDetailActivity.exit();
			}else {
				Intent itIntent = new Intent(RealFinishActivity.this,MainActivity.class);
				startActivity(itIntent);
				finish();
				DirectProjectDetailActivity.exit();
				TransferProjectDetailActivity.exit();
			}
			
			
			break;
		default:
			break;
		}
	}

}
