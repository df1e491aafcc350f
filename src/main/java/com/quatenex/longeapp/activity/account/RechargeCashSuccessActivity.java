/*
 * Shows a short success screen after a recharge or withdrawal, choosing its texts from the type
 * passed in the intent. Its confirm button closes the recharge form through
 * RechargeCashActivity.exit() and then closes this screen, so neither stays on the back stack.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;

/*
 * 充值提现成功后的闪现界面
 */
public class RechargeCashSuccessActivity extends BaseActivity {
	// 0:充值 1:提现
	private int rcType;

	/** 界面初始化 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_cash_success);
		//获取传递过来的值
		rcType = getIntent().getIntExtra("intent_recharge_cash_type", -1);
		// rcType is read before initView because the texts depend on it.
		initView();
	}

	/** 初始化界面控件,点击事件监听 */
	private void initView() {
		// 界面控件
		TextView tvRcsTitle = (TextView) findViewById(R.id.tv_rcs_title);
		TextView tvRcsMsg = (TextView) findViewById(R.id.tv_rcs_msg);
		Button btnRcsConfirm = (Button) findViewById(R.id.btn_rcs_confirm);
		// 监听
		btnRcsConfirm.setOnClickListener(clickListener);
		// 根据传递过来的rcType设置界面内容
		if (rcType == 0) {
			// 0 means recharge and 1 means withdrawal; any other value, including the default -1
			// when the extra is missing, shows a generic success text.
			tvRcsTitle.setText("充值成功");
			tvRcsMsg.setText("充值成功");
		} else if (rcType == 1) {
			tvRcsTitle.setText("提现成功");
			tvRcsMsg.setText("提现成功");
		}else{
			tvRcsTitle.setText("操作成功");
			tvRcsMsg.setText("操作成功");
		}
	}

	/** 定义点击事件 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// exit() runs before finish() so the user goes back past the already-submitted form,
			// not into it.
			case R.id.btn_rcs_confirm:
				//销毁充值提现界面
				RechargeCashActivity.exit();
				//销毁自己
				finish();
				break;
			}
		}
	};
}
