/*
 * Exercises registration, forgotten-password reset and password change end to end: screens are
 * built with Robolectric, forms filled, buttons tapped, and the test waits on the store for the
 * SMS code the platform issued. The store is then checked directly for the resulting members and
 * passwords, and the URL log for passwords that leaked into query strings. Failures are simulated
 * by taking the device off the network, and the tests check that the wait dialog closes and the
 * right toast shows. Each test gets its own phone number so rows from earlier tests never collide.
 */
package com.quatenex.longeapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.TestPlatform;
import com.quatenex.longeapp.activity.account.ChangePassword;
import com.quatenex.longeapp.activity.account.PassworDalterWin;
import com.quatenex.longeapp.utils.ImageCodeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Registering, finding a forgotten password and changing it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndPasswordTest {
	/**
	 * Shared across tests in the JVM so newPhone never repeats a number; the first call gives
	 * 13700000001.
	 */
	private static int phones;

	@Before
	public void startPlatform() {
		TestPlatform.begin();
		TestPlatform.loggedOut();
	}

	/**
	 * Sets the text directly, unlike TestPlatform.type, which clears and appends through the
	 * field's Editable.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Waits for an intent without consuming it, then pops it and checks which screen it names.
	 */
	private static void waitForStart(Activity screen, Class<?> next) {
		TestPlatform.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** Fills the register form up to the SMS code; the picture code is the one the screen drew. */
	private static RegisterActivity registerForm(String phone, String pictureCode) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.editText_zhuce_phoneNumber, phone);
		// Null means the real code, read from the ImageCodeUtil singleton that drew it for this
		// screen; a wrong one such as 0000 makes the form stop here.
		type(register, R.id.editText_img_yanzheng, pictureCode == null ? ImageCodeUtil.getInstance().getCode() : pictureCode);
		// Tapping the SMS button before the passwords are typed sends the SMS request; the caller
		// must wait for the store to hold the code before using it.
		register.findViewById(R.id.btn_zhuce_yanzheng).performClick();
		type(register, R.id.editText_zhuce_password, "pass1234");
		type(register, R.id.editText_zhuce_repassword, "pass1234");
		return register;
	}

	private static String newPhone() {
		// Pre-increment keeps the phone at eleven digits: phones 1 formats as 13700000001.
		return String.format("1370000%04d", ++phones);
	}

	@Test
	public void newPhoneRegistersThenLogsIn() {
		String phone = newPhone();
		RegisterActivity register = registerForm(phone, null);
		// The store records the SMS code it sent, so the test reads it instead of receiving a
		// message.
		TestPlatform.waitFor(() -> TestPlatform.store().smsCode(phone) != null);
		type(register, R.id.editText_zhcue_yanzheng, TestPlatform.store().smsCode(phone));
		register.findViewById(R.id.btn_zhcue_finish).performClick();
		waitForStart(register, RegisterFinishActivity.class);
		Map<String, Object> member = TestPlatform.store().find("members", "phone", phone);
		assertEquals(member.get("memberId"), TestPlatform.prefs().getMemberId());

		LoginTest.login(new Intent(), phone, "pass1234");
		TestPlatform.waitFor(() -> TestPlatform.prefs().isLogin());

		// A second registration with the same phone and a valid SMS code must be refused, and the
		// store must still hold a single member for it.
		RegisterActivity again = registerForm(phone, null);
		TestPlatform.waitFor(() -> TestPlatform.store().smsCode(phone) != null);
		type(again, R.id.editText_zhcue_yanzheng, TestPlatform.store().smsCode(phone));
		again.findViewById(R.id.btn_zhcue_finish).performClick();
		TestPlatform.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, TestPlatform.store().where("members", "phone", phone).size());
		// The URL log holds only what the server was sent in URLs, so the password has to travel
		// outside the query string.
		assertFalse("the password stays out of every URL", TestPlatform.sentInUrl("pass1234"));
	}

	@Test
	public void requestsThatFailCloseTheWaitAndSaySo() {
		String phone = newPhone();
		TestPlatform.online(false);
		registerForm(phone, null);
		// Checked right after the tap with no wait, so the failed request must already have closed
		// the dialog and shown the toast.
		assertFalse(TestPlatform.dialogShown());
		assertEquals("获取验证码失败", ShadowToast.getTextOfLatestToast());
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(find, R.id.editText_find_phone_number, phone);
		type(find, R.id.editText_img_yanzheng, ImageCodeUtil.getInstance().getCode());
		find.findViewById(R.id.img_find_phone_yanzheng).performClick();
		assertFalse(TestPlatform.dialogShown());
		assertEquals("获取验证码失败", ShadowToast.getTextOfLatestToast());

		TestPlatform.online(true);
		RegisterActivity register = registerForm(phone, null);
		TestPlatform.waitFor(() -> TestPlatform.store().smsCode(phone) != null);
		type(register, R.id.editText_zhcue_yanzheng, TestPlatform.store().smsCode(phone));
		register.findViewById(R.id.btn_zhcue_finish).performClick();
		// The network is cut after the finish tap but before the looper idles, and the test
		// expects the registration to fail and no member row to appear.
		TestPlatform.online(false);
		TestPlatform.waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(TestPlatform.dialogShown());
		assertNull(TestPlatform.store().find("members", "phone", phone));
	}

	@Test
	public void wrongPictureOrSmsCodeStopsTheForm() {
		String phone = newPhone();
		registerForm(phone, "0000");
		assertEquals("请输入正确的本地验证码", ShadowToast.getTextOfLatestToast());
		RegisterActivity register = registerForm(phone, null);
		TestPlatform.waitFor(() -> TestPlatform.store().smsCode(phone) != null);
		// Chooses a code guaranteed to differ from the real one: if the store sent 111111 it types
		// 222222, otherwise 111111.
		String wrong = TestPlatform.store().smsCode(phone).equals("111111") ? "222222" : "111111";
		type(register, R.id.editText_zhcue_yanzheng, wrong);
		register.findViewById(R.id.btn_zhcue_finish).performClick();
		TestPlatform.waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(TestPlatform.store().find("members", "phone", phone));
	}

	@Test
	public void forgottenPasswordIsResetThenUsed() {
		// loginNewMember puts a member with password abc123 into the store; loggedOut then clears
		// the device so the reset starts from a logged-out state.
		Map<String, Object> member = TestPlatform.loginNewMember(0, false);
		TestPlatform.loggedOut();
		String phone = (String) member.get("phone");
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(find, R.id.editText_find_phone_number, phone);
		type(find, R.id.editText_img_yanzheng, ImageCodeUtil.getInstance().getCode());
		find.findViewById(R.id.img_find_phone_yanzheng).performClick();
		TestPlatform.waitFor(() -> TestPlatform.store().smsCode(phone) != null);
		type(find, R.id.editText_find_phone_yanzheng, TestPlatform.store().smsCode(phone));
		type(find, R.id.editText_find_password, "newpass9");
		type(find, R.id.editText_find_repassword, "newpass9");
		find.findViewById(R.id.btn_finish_findpassword).performClick();
		waitForStart(find, FindFinishActivity.class);
		// Logging in with the new password proves the reset reached the store.
		LoginTest.login(new Intent(), phone, "newpass9");
		TestPlatform.waitFor(() -> TestPlatform.prefs().isLogin());
		assertFalse(TestPlatform.sentInUrl("newpass9"));
	}

	@Test
	public void changingThePasswordChecksTheOldOne() {
		Map<String, Object> member = TestPlatform.loginNewMember(0, false);
		// The member map is the same object held in the store's members table, so the assertions
		// below read the password change straight from it.
		ChangePassword change = Robolectric.buildActivity(ChangePassword.class).setup().get();
		type(change, R.id.editText_oldpsw, "wrong12");
		type(change, R.id.editText_password, "fresh123");
		type(change, R.id.editText_repassword, "fresh123");
		change.findViewById(R.id.btn_change_pws).performClick();
		TestPlatform.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("abc123", member.get("password"));
		type(change, R.id.editText_oldpsw, "abc123");
		change.findViewById(R.id.btn_change_pws).performClick();
		waitForStart(change, PassworDalterWin.class);
		assertEquals("fresh123", member.get("password"));
		assertFalse(TestPlatform.sentInUrl("fresh123") || TestPlatform.sentInUrl("wrong12"));
		// A password change keeps the member logged in on this device.
		assertNotNull(TestPlatform.prefs().getMemberId());
		assertTrue(change.isFinishing());
	}
}
