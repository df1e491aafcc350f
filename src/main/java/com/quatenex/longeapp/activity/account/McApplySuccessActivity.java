/*
 * Shows the result screen after a transfer request is made or withdrawn, choosing its texts from
 * the apply-type extra. Both buttons close the detail and list screens through their static exit
 * methods and then finish this one; the home button also asks MainActivity to switch tabs.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.activity.MainActivity;
import com.quatenex.longeapp.listener.OnFragJumpBtnClickListener;

/**
 * 债权转让申请/撤销完成页
 */

public class McApplySuccessActivity extends BaseActivity {
	private String applyType;
	private TextView tvMasTitle;
	private TextView tvMasMsg;
	private Button btnMasBackHome;
	private Button btnMasCheckOrder;
	
	private OnFragJumpBtnClickListener ofjbcl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mc_apply_success);
		applyType = getIntent().getStringExtra(MyCreditorActivity.INTENT_TRANS_APPLY_TYPE);
		ofjbcl = MainActivity.getInstance();
		initView();
	}

	private void initView() {
		tvMasTitle = (TextView) findViewById(R.id.tv_mas_title);
		tvMasMsg = (TextView) findViewById(R.id.tv_mas_msg);
		btnMasBackHome = (Button) findViewById(R.id.btn_mas_back_home);
		btnMasCheckOrder = (Button) findViewById(R.id.btn_mas_check_order);
		btnMasBackHome.setOnClickListener(clickListener);
		btnMasCheckOrder.setOnClickListener(clickListener);
		// Only "apply" and "cancel" change the texts; any other value leaves the texts that the
		// layout defines.
		if(applyType.equals("apply")){
			tvMasTitle.setText("债权转让申请");
			tvMasMsg.setText("债权转让申请成功！");
		}else if (applyType.equals("cancel")){
			tvMasTitle.setText("债权转让申请撤销");
			tvMasMsg.setText("债权转让申请撤销成功！");
		}
	}

	/**
	 * Because this is a field initializer, the shared listener exists before onCreate calls
	 * initView; it dispatches on the clicked view's id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_mas_back_home:
				McTransferDetailActivity.exit();
				MyCreditorActivity.exit();
				// Asks MainActivity to jump from the account tab to the recommend tab, passing 0
				// as the third argument.
				ofjbcl.onFragJumpBtnClicked(MainActivity.TAB_ACCOUNT, MainActivity.TAB_RECOMMEND, 0);
				finish();
				break;
			case R.id.btn_mas_check_order:
				//查看订单需要关闭发起界面
				McTransferDetailActivity.exit();
				MyCreditorActivity.exit();
				finish();
				break;
			default:
				break;
			}
		}
	};
}
