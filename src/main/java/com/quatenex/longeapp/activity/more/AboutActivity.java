/*
 * Shows a static layout whose back image finishes the activity through the inherited
 * finishOnClick.
 */
package com.quatenex.longeapp.activity.more;

import android.os.Bundle;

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
		finishOnClick(R.id.iv_back_aa);
	}
}
