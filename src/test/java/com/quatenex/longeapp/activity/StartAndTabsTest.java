/*
 * Covers the routes WelcomeActivity takes after its delay (guide on first open, main screen
 * afterwards, gesture lock when logged in) and the main screen's tab and shortcut wiring. launch
 * builds the welcome screen, advances the main looper's clock past the delay and starts whatever
 * intent the screen fired. The account-tab test adds its own member and investment rows to the
 * store and waits for the figures loaded from the platform.
 */
package com.quatenex.longeapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.TestPlatform;
import com.quatenex.longeapp.gesture.GestureVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** The launcher's routes and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartAndTabsTest {

	/**
	 * Unlike the other tests, login state is not reset here; each test sets the preferences it
	 * needs.
	 */
	@Before
	public void startPlatform() {
		TestPlatform.begin();
	}

	private Object launch() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Advancing the clock by WelcomeActivity.DELAY runs the route the welcome screen posted,
		// so an intent exists for TestPlatform.next to start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.DELAY));
		return TestPlatform.next(welcome);
	}

	@Test
	public void firstStartShowsTheGuideThenTheMainScreen() {
		TestPlatform.loggedOut().setFirstOpen(true);
		Object guide = launch();
		assertTrue(guide instanceof GuidanceActivity);
		GuidanceActivity guidance = (GuidanceActivity) guide;
		((ViewPager) guidance.findViewById(R.id.vp_gallery)).setCurrentItem(2);
		guidance.findViewById(R.id.btn_enter_app).performClick();
		assertTrue(TestPlatform.next(guidance) instanceof MainActivity);
		// The second launch is expected to skip the guide because the first run cleared the
		// first-open flag.
		assertTrue("a second start goes straight to the main screen", launch() instanceof MainActivity);
		TestPlatform.loginNewMember(0, false);
		assertTrue("a logged-in member meets the gesture lock", launch() instanceof GestureVerifyActivity);
	}

	@Test
	public void homeShortcutsOpenTheMatchingInvestList() {
		TestPlatform.loggedOut();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_investment).performClick();
		// Opening the investment tab is expected to check rb_ztxm, the list shown first.
		assertTrue("the list shown first shows selected", ((RadioButton) main.findViewById(R.id.rb_ztxm)).isChecked());
		main.findViewById(R.id.rb_recommend).performClick();
		// The rb_zrxm shortcut must switch to the investment tab, page 1 of vp_ip and the matching
		// radio button.
		main.findViewById(R.id.ll_recom_zrxm).performClick();
		assertTrue(((RadioButton) main.findViewById(R.id.rb_investment)).isChecked());
		assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_ip)).getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.rb_zrxm)).isChecked());
		main.findViewById(R.id.rb_recommend).performClick();
		main.findViewById(R.id.ll_recom_ztxm).performClick();
		assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_ip)).getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.rb_ztxm)).isChecked());
	}

	@Test
	public void accountTabNeedsLoginThenShowsTheFigures() {
		TestPlatform.loggedOut();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_account).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// A logged-out tap starts LoginActivity and must leave the account radio unchecked.
		assertFalse(((RadioButton) main.findViewById(R.id.rb_account)).isChecked());

		Map<String, Object> member = TestPlatform.loginNewMember(1234.5, true);
		// Copies I1 into a new map so the seeded row stays as it was, then assigns the copy to
		// this member.
		Map<String, Object> inv = new java.util.LinkedHashMap<String, Object>(
				TestPlatform.store().find("investments", "investId", "I1"));
		inv.put("memberId", member.get("memberId"));
		TestPlatform.store().tables.get("investments").add(inv);
		main.findViewById(R.id.rb_account).performClick();
		final TextView balance = (TextView) main.findViewById(R.id.tv_account_balance);
		final TextView capital = (TextView) main.findViewById(R.id.ds_benjin);
		// Waits for both figures, since the balance formatted as 1234.5 to "1234.50" and the
		// capital may not arrive together.
		TestPlatform.waitFor(() -> "1234.50".equals(balance.getText().toString())
				&& capital.getText().length() > 0);
		assertEquals("1234.50", ((TextView) main.findViewById(R.id.tv_withdraw_balance)).getText().toString());
		assertEquals("5000", capital.getText().toString());
		assertEquals("0", ((TextView) main.findViewById(R.id.news_number)).getText().toString());

		// tx_tuichu logs out and is expected to return to the recommend tab.
		main.findViewById(R.id.tx_tuichu).performClick();
		assertFalse(TestPlatform.prefs().isLogin());
		assertTrue(((RadioButton) main.findViewById(R.id.rb_recommend)).isChecked());
	}
}
