/*
 * Shows the repayment amount received in the "money" extra and closes when its back button is
 * tapped.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;

public class RefundHint extends BaseActivity {
    private TextView money;
	private Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_hint);
		initViews();
		// The lookup works after initViews because setContentView has already loaded the layout
		// that both use.
		money=(TextView) findViewById(R.id.money);
		String moneys=getIntent().getStringExtra("money");
		money.setText(moneys);
	}

	private void initViews() {
        back=(Button) findViewById(R.id.go_back);
        back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
