/*
 * Binds the login and card buttons in init() and routes their clicks; neither path sets a result
 * for the caller.
 */
package com.quatenex.longeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatenex.longeapp.R;

/**
 * Confirmation screen opened after a successful real-name check; it closes itself or goes on to
 * bind a bank card.
 */
public class RealNaFinishActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_realnamefinish_card, btn_realnamefinish_login;
	private ImageView btn_realfinish_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realname_finish);
		init();
	}

	/**
	 * Only the two buttons are looked up and bound here.
	 */
	private void init() {
		btn_realnamefinish_login = (Button) findViewById(R.id.btn_realnamefinish_login);
		btn_realnamefinish_login.setOnClickListener(this);
		btn_realnamefinish_card = (Button) findViewById(R.id.btn_realnamefinish_card);
		btn_realnamefinish_card.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_realnamefinish_login:
			finish();
			break;
		case R.id.btn_realnamefinish_card:
			// The card screen is started before finish(), so going back from it skips this screen
			// and lands on whatever was below it.
			startActivity(new Intent(this, RealCardActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

}
