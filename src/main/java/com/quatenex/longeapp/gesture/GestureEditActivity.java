/*
 * Runs the two-step setup of a gesture password. The lock view reports each drawing as a digit
 * string. The first valid drawing is held in firstPattern, and a second identical drawing is saved
 * for the current phone number before the screen closes. A short drawing or a mismatch sends the
 * user back with a tip, and the reset link drops any held first drawing.
 */
package com.quatenex.longeapp.gesture;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.ToastUtil;

/**
 * 设置手势密码：至少连接4个点，两次绘制一致后保存
 */
public class GestureEditActivity extends BaseActivity {
	private static final int MIN_NODES = 4;
	private TextView tvTip;
	private GestureLockView lockView;
	/**
	 * Null while waiting for the first drawing; it is only set by a drawing of at least MIN_NODES
	 * nodes.
	 */
	private String firstPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		initView();
	}

	private void initView() {
		tvTip = (TextView) findViewById(R.id.text_tip);
		lockView = new GestureLockView(this);
		((FrameLayout) findViewById(R.id.gesture_container)).addView(lockView);
		lockView.setOnPatternListener(new GestureLockView.OnPatternListener() {
			@Override
			public void onPatternComplete(String pattern) {
				onPattern(pattern);
			}
		});
		findViewById(R.id.text_reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				firstPattern = null;
				tvTip.setText(R.string.setup_gesture_pattern);
				lockView.clearPattern(false);
			}
		});
	}

	private void onPattern(String pattern) {
		// Each node adds one digit, so length is the node count: "0125" passes and "012" is
		// rejected.
		if (pattern.length() < MIN_NODES) {
			tvTip.setText(R.string.set_gesture_pattern_reason);
			lockView.clearPattern(true);
		} else if (firstPattern == null) {
			firstPattern = pattern;
			tvTip.setText(R.string.setup_gesture_pattern_again);
			lockView.clearPattern(false);
		} else if (firstPattern.equals(pattern)) {
			SPUtil sp = SPUtil.getInstance(this);
			sp.setLoginGesture(sp.getPhoneNm(), pattern);
			ToastUtil.showToast(this, "手势密码设置成功", true);
			finish();
		} else {
			// Dropping the first drawing makes the user draw both times again.
			firstPattern = null;
			tvTip.setText("与上次绘制不一致，请重新绘制");
			lockView.clearPattern(true);
		}
	}
}
