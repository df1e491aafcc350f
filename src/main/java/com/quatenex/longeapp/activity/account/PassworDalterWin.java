/*
 * Shows a fixed result screen whose only button finishes the activity, returning to whichever
 * screen started it.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;

public class PassworDalterWin extends BaseActivity {

	private Button btn_findfinish_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passwrod_xiugai_chenggong);

		btn_findfinish_next = (Button) findViewById(R.id.btn_fanhui);
		// The button just closes this screen; nothing is saved or sent.
		btn_findfinish_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

}
