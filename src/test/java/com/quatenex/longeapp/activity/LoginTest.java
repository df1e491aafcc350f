/*
 * Drives LoginActivity through Robolectric against the test platform server, whose member with
 * phone 13800000001 and password abc123 the tests expect to find. Before each test the Volley
 * queue and wait dialog left by earlier tests are reset and the device is set logged out. The
 * static login helper builds a fresh screen, fills both fields and taps login;
 * RegisterAndPasswordTest reuses it. Results come back on the main looper, so the tests poll with
 * TestPlatform.waitFor.
 */
package com.quatenex.longeapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.TestPlatform;
import com.quatenex.longeapp.activity.account.MyFriend;
import com.quatenex.longeapp.app.GlobalVar;
import com.quatenex.longeapp.gesture.GestureEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void startPlatform() {
		TestPlatform.begin();
		TestPlatform.loggedOut();
	}

	/**
	 * Package-private and static so other tests in the package can log in through the real screen;
	 * it returns right after the tap, before any answer arrives.
	 */
	static LoginActivity login(Intent intent, String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.editText_login_phone_number)).setText(phone);
		((EditText) login.findViewById(R.id.editText_login_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	@Test
	public void knownMemberLogsInGoesWhereAskedAndSetsAGesture() {
		// Jump type 2 is expected to lead to MyFriend once the gesture has been set.
		Intent intent = new Intent().putExtra(GlobalVar.INTENT_JUMP_ACTIVITY_TYPE, 2);
		LoginActivity login = login(intent, "13800000001", "abc123");
		// The login answer arrives asynchronously, so this idles the main looper until the
		// preferences show a login.
		TestPlatform.waitFor(() -> TestPlatform.prefs().isLogin());
		assertEquals("M1001", TestPlatform.prefs().getMemberId());
		assertEquals("13800000001", TestPlatform.prefs().getPhoneNm());
		// getNextStartedActivity pops the started intents in order, so the gesture editor must
		// come first and MyFriend second.
		assertEquals(GestureEditActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(MyFriend.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void wrongPasswordShowsThePlatformsMessage() {
		LoginActivity login = login(new Intent(), "13800000001", "wrong1");
		TestPlatform.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(TestPlatform.prefs().isLogin());
		assertFalse(login.isFinishing());
	}

	@Test
	public void emptyOrMalformedFieldsStopBeforeTheRequest() {
		// These toasts are checked without waiting because validation runs inside the tap, before
		// anything is sent.
		login(new Intent(), "", "abc123");
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// Seven digits, too short for a phone number, so the format check rejects it.
		login(new Intent(), "1380000", "abc123");
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		login(new Intent(), "13800000001", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// loggedOut set the member id to null, so null here shows that none of the three attempts
		// logged in.
		assertNull(TestPlatform.prefs().getMemberId());
	}
}
