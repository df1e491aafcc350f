/*
 * Asks the user to confirm a repayment. Confirming forwards the "money" extra to RefundHint and
 * closes this screen; the image button just closes it.
 */
package com.quatenex.longeapp.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;

public class RefundAffirm extends BaseActivity {
	private ImageView hk_img;
	private Button btnConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_affirm);
		initViews();
	}

	private void initViews() {
		hk_img=(ImageView) findViewById(R.id.hk_img);
		 btnConfirm=(Button) this.findViewById(R.id.btn_huank);
		 btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(RefundAffirm.this,RefundHint.class);
				// The amount is passed through as a string, unchanged; if the caller gave none,
				// RefundHint receives null.
				i.putExtra("money", getIntent().getStringExtra("money"));
				startActivity(i);
				// Finishing here means the back key from RefundHint skips this confirmation step.
				finish();
			}
		});
		hk_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			   finish();
			}
		});
	}

}
