/*
 * Confirmation screen after an investment, with two buttons that close the investment flow and
 * return to MainActivity. Each button calls exit on the four detail and invest activities, passes
 * tab constants to the listener taken from MainActivity.getInstance, and then finishes this
 * activity.
 */
package com.quatenex.longeapp.activity.invest;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.activity.MainActivity;
import com.quatenex.longeapp.listener.OnFragJumpBtnClickListener;

/**
 * 投资完成界面
 * 
 */
public class InvestSuccessActivity extends BaseActivity {

	private Button btnCheckOrder;
	private Button btnBackHome;

	private OnFragJumpBtnClickListener ofjbcl; // 跳转接口

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_success);

		// The listener is the running MainActivity instance; both button handlers call it to
		// switch the main screen's tabs.
		ofjbcl = MainActivity.getInstance();

		initView();

	}

	private void initView() {
		btnCheckOrder = (Button) findViewById(R.id.btn_check_order);
		btnBackHome = (Button) findViewById(R.id.btn_back_home);

		btnCheckOrder.setOnClickListener(clickListener);
		btnBackHome.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int v_id = v.getId();
			switch (v_id) {
			case R.id.btn_check_order:
				// 销毁p2p投资相关页面，返回主界面订单视图
				DirectProjectDetailActivity.exit();
				DirectProjectInvestActivity.exit();
				TransferProjectDetailActivity.exit();
				TransferProjectInvestActivity.exit();

				// Passes TAB_INVESTMENT and TAB_ACCOUNT; the back-home case below differs only in
				// passing TAB_RECOMMEND.
				ofjbcl.onFragJumpBtnClicked(MainActivity.TAB_INVESTMENT, MainActivity.TAB_ACCOUNT, 0);
				InvestSuccessActivity.this.finish();
				break;
			case R.id.btn_back_home:
				// 销毁p2p投资相关页面，返回主界面
				DirectProjectDetailActivity.exit();
				DirectProjectInvestActivity.exit();
				TransferProjectDetailActivity.exit();
				TransferProjectInvestActivity.exit();

				ofjbcl.onFragJumpBtnClicked(MainActivity.TAB_INVESTMENT, MainActivity.TAB_RECOMMEND, 0);
				InvestSuccessActivity.this.finish();
				break;
			}
		}
	};

}
