/*
 * When the home button is pressed, calls the static exit method on each of the six loan
 * application screen classes, from WantLoanActivity through EnterpriseLoanThreeActivity, and then
 * finishes this screen as well.
 */
package com.quatenex.longeapp.activity.recommend;

import android.os.Bundle;
import android.view.View;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;

/**
 * 借款申请提交成功：返回首页时关闭所有借款申请界面
 */
public class ApplySuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_success);
		findViewById(R.id.btn_asa_back_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WantLoanActivity.exit();
				PersonalLoanOneActivity.exit();
				PersonalLoanTwoActivity.exit();
				EnterpriseLoanOneActivity.exit();
				EnterpriseLoanTwoActivity.exit();
				EnterpriseLoanThreeActivity.exit();
				finish();
			}
		});
	}
}
