/*
 * Shows the password-recovery success screen. The finish button and the back image each only call
 * finish(), so the screen passes no result back and keeps no state beyond its two views.
 */
package com.quatenex.longeapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatenex.longeapp.R;

/**
 * 
 * ClassName: FindFinishActivity.java<br>
 * ClassFunction: 找回成功的界面<br>
 */
public class FindFinishActivity extends BaseActivity {
	private Button btn_findfinish_next; // 完成
	private ImageView btn_findfinish_back; // 返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_finish);
		// The views are looked up only after setContentView, because findViewById searches the
		// layout that was set just before.
		btn_findfinish_next = (Button) findViewById(R.id.btn_findfinish_next);
		btn_findfinish_back = (ImageView) findViewById(R.id.btn_findfinish_back);

		btn_findfinish_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 完成
				finish();
			}
		});

		btn_findfinish_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 返回
				finish();

			}
		});

	}
}
