/*
 * Unlocks the app with the stored gesture. When none is stored, it opens the main screen followed
 * by gesture setup and closes itself. Otherwise it shows the masked phone number and compares each
 * drawing with the stored pattern. A match opens the main screen, and a mismatch shows a red tip
 * with the drawing in red. The other-account link logs out, clears the gesture for the phone
 * number and opens the main screen followed by login.
 */
package com.quatenex.longeapp.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.activity.LoginActivity;
import com.quatenex.longeapp.activity.MainActivity;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.StringUtil;

/**
 * 手势密码解锁：图案正确进入主界面；忘记手势或使用其他账户则重新登录
 */
public class GestureVerifyActivity extends BaseActivity {
	private TextView tvTip;
	private GestureLockView lockView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		if (SPUtil.getInstance(this).getLoginGesture() == null) {
			startActivity(new Intent(this, MainActivity.class));
			startActivity(new Intent(this, GestureEditActivity.class));
			finish();
			return;
		}
		initView();
	}

	private void initView() {
		TextView tvPhone = (TextView) findViewById(R.id.gesture_phone);
		tvTip = (TextView) findViewById(R.id.text_tip);
		tvPhone.setText(StringUtil.hideStrByPosition(SPUtil.getInstance(this).getPhoneNm(), "*", 3, 4));
		lockView = new GestureLockView(this);
		((FrameLayout) findViewById(R.id.gesture_container)).addView(lockView);
		lockView.setOnPatternListener(new GestureLockView.OnPatternListener() {
			@Override
			public void onPatternComplete(String pattern) {
				// The stored pattern is read again on every attempt; since equals is called on the
				// drawn string, a null stored value never matches.
				if (pattern.equals(SPUtil.getInstance(GestureVerifyActivity.this).getLoginGesture())) {
					startActivity(new Intent(GestureVerifyActivity.this, MainActivity.class));
					finish();
				} else {
					tvTip.setText("手势密码错误，请重新绘制");
					tvTip.setTextColor(getResources().getColor(R.color.red));
					lockView.clearPattern(true);
				}
			}
		});
		findViewById(R.id.text_other_account).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SPUtil sp = SPUtil.getInstance(GestureVerifyActivity.this);
				sp.setLogin(false);
				sp.setLoginGesture(sp.getPhoneNm(), null);
				startActivity(new Intent(GestureVerifyActivity.this, MainActivity.class));
				startActivity(new Intent(GestureVerifyActivity.this, LoginActivity.class));
				finish();
			}
		});
	}
}
