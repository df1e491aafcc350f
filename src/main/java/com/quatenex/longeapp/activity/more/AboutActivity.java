package com.quatenex.longeapp.activity.more;

import android.os.Bundle;
import android.view.View;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.iv_back_aa).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
