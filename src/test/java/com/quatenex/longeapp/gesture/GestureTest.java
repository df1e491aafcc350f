package com.quatenex.longeapp.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.TestPlatform;
import com.quatenex.longeapp.activity.LoginActivity;
import com.quatenex.longeapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

	/** Draws a pattern through the given nodes (0-8, by rows) on the screen's pattern view. */
	static void draw(Activity screen, int... nodes) {
		View lock = ((FrameLayout) screen.findViewById(R.id.gesture_container)).getChildAt(0);
		lock.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		lock.layout(0, 0, 600, 600);
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < nodes.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			lock.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100 + nodes[i] % 3 * 200, 100 + nodes[i] / 3 * 200, 0));
		}
		lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void patternIsSetByDrawingItTwiceAlike() {
		TestPlatform.loggedOut().setPhoneNm("13800000001");
		GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
		draw(edit, 0, 1, 2);
		assertEquals(edit.getString(R.string.set_gesture_pattern_reason),
				((TextView) edit.findViewById(R.id.text_tip)).getText().toString());
		draw(edit, 0, 1, 2, 5, 8);
		draw(edit, 0, 1, 2, 5);
		assertNull("a different second drawing starts over", TestPlatform.prefs().getLoginGesture());
		draw(edit, 0, 4, 8, 7);
		draw(edit, 0, 4, 8, 7);
		assertEquals("0487", TestPlatform.prefs().getLoginGesture());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void rightPatternOpensTheMainScreenAndAWrongOneDoesNot() {
		TestPlatform.loginNewMember(0, false);
		GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		draw(verify, 0, 1, 2, 4);
		assertNull(shadowOf(verify).getNextStartedActivity());
		assertEquals("手势密码错误，请重新绘制", ((TextView) verify.findViewById(R.id.text_tip)).getText().toString());
		draw(verify, 0, 1, 2, 5, 8);
		assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
		assertTrue(verify.isFinishing());
	}

	@Test
	public void otherAccountLogsOutAndLeadsToLogin() {
		TestPlatform.loginNewMember(0, false);
		GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		verify.findViewById(R.id.text_other_account).performClick();
		assertFalse(TestPlatform.prefs().isLogin());
		assertNull(TestPlatform.prefs().getLoginGesture());
		assertEquals(LoginActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
	}
}
