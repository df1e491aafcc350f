/*
 * Shows the splash layout for DELAY milliseconds, then starts exactly one next screen and finishes
 * itself. The first-open check comes before the login check, so a first launch goes to the guide
 * even when logged in.
 */
package com.quatenex.longeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.gesture.GestureVerifyActivity;
import com.quatenex.longeapp.utils.SPUtil;

/**
 * 启动页：首次打开进入引导页；已登录进入手势密码解锁，否则进入主界面
 */
public class WelcomeActivity extends BaseActivity {
	public static final long DELAY = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				SPUtil sp = SPUtil.getInstance(WelcomeActivity.this);
				Class<?> next;
				if (sp.isFirstOpen()) {
					next = GuidanceActivity.class;
				} else if (sp.isLogin()) {
					next = GestureVerifyActivity.class;
				} else {
					next = MainActivity.class;
				}
				startActivity(new Intent(WelcomeActivity.this, next));
				finish();
			}
		}, DELAY);
	}
}
