/*
 * Offers two exits. The back image finishes through the inherited finishOnClick. The open button
 * starts RealNameActivity and finishes this screen, so going back from the real-name flow does not
 * land here again.
 */
package com.quatenex.longeapp.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.activity.RealNameActivity;

/**
 * 尚未开户：提示先实名认证并绑定银行卡
 */
public class NotOpenAccoutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_not_open_account);
		finishOnClick(R.id.iv_noa_back);
		findViewById(R.id.btn_noa_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NotOpenAccoutActivity.this, RealNameActivity.class));
				finish();
			}
		});
	}
}
