/*
 * Drives the account screens through Robolectric against the in-memory platform that TestPlatform
 * starts fresh for each test. Every test begins with a newly logged-in member whose map the
 * screens' requests change, so the assertions check both the views and that stored record. The
 * tests cover the unread notice count dropping after a notice is opened, applying to be a broker,
 * the friends screen's two tabs, and the real-name and bank-card flow that ends on the invest
 * screen. They also cover an offline real-name request and mismatched card numbers. Each screen is
 * reached by a click and then captured with awaitNext, so the clicks must follow the app's
 * navigation order.
 */
package com.quatenex.longeapp.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.TestPlatform;
import com.quatenex.longeapp.activity.CitySelectActivity;
import com.quatenex.longeapp.activity.MainActivity;
import com.quatenex.longeapp.activity.RealCardActivity;
import com.quatenex.longeapp.activity.RealFinishActivity;
import com.quatenex.longeapp.activity.RealNaFinishActivity;
import com.quatenex.longeapp.activity.RealNameActivity;
import com.quatenex.longeapp.activity.RegionSelectActivity;
import com.quatenex.longeapp.activity.invest.DirectProjectDetailActivity;
import com.quatenex.longeapp.activity.invest.DirectProjectInvestActivity;
import com.quatenex.longeapp.app.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** Messages, becoming a broker, and opening an account with real name and bank card. */
@RunWith(RobolectricTestRunner.class)
public class SafetyAndFriendsTest {
	/**
	 * Built only after the member fields are set, so the tabs' first loads already see that
	 * member.
	 */
	private MainActivity main;
	/**
	 * The live member record in the store; tests read it after screens act to see what the
	 * requests wrote.
	 */
	private Map<String, Object> member;

	@Before
	public void startPlatform() {
		TestPlatform.begin();
		// The member has a balance of 1000 and no opened account; the invest tests pass true where
		// they need an opened one.
		member = TestPlatform.loginNewMember(1000, false);
		// Broker state -1 with an empty promotion id is the starting point for the apply test,
		// which expects 0 afterwards; the tabs test sets 1 and an id instead.
		member.put("brokerState", -1L);
		member.put("promotionId", "");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Selects another tab first so that the account tab is checked anew on every call, which makes
	 * it reload; clicking an already checked radio button does not change the selection.
	 */
	private void showAccountTab() {
		main.findViewById(R.id.rb_more).performClick();
		main.findViewById(R.id.rb_account).performClick();
	}

	@Test
	public void readingAMessageLowersTheUnreadCount() {
		// Adds two unread notices, so the badge should first read 2.
		for (int i = 1; i <= 2; i++) {
			Map<String, Object> notice = new LinkedHashMap<String, Object>();
			// The id joins the member id and the index, so the second notice can be looked up
			// again by the same key once it has been opened.
			notice.put("noticeId", "N" + member.get("memberId") + i);
			notice.put("memberId", member.get("memberId"));
			notice.put("title", "通知" + i);
			notice.put("content", "内容" + i);
			notice.put("readed", 0L);
			TestPlatform.store().tables.get("notices").add(notice);
		}
		showAccountTab();
		TextView unread = (TextView) main.findViewById(R.id.news_number);
		// The badge is filled by an asynchronous load, so the test polls instead of reading it at
		// once.
		TestPlatform.waitFor(() -> "2".equals(unread.getText().toString()));
		main.findViewById(R.id.ll_my_news).performClick();
		MyNews news = TestPlatform.awaitNext(main, MyNews.class);
		ListView list = (ListView) news.findViewById(R.id.my_listview);
		// A count of 4 holds the two notices plus two rows that are not notices; the content check
		// below shows that position 2 is the second notice.
		TestPlatform.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		list.performItemClick(null, 2, 0);
		MyNewsMinute minute = TestPlatform.awaitNext(news, MyNewsMinute.class);
		// The detail screen shows the content behind a two-character full-width indent.
		assertEquals("　　内容2", ((TextView) minute.findViewById(R.id.cont)).getText().toString());
		// Opening the notice must set readed from 0 to 1 in the store, not only on screen.
		TestPlatform.waitFor(() -> Long.valueOf(1).equals(((Number) TestPlatform.store()
				.find("notices", "noticeId", "N" + member.get("memberId") + 2).get("readed")).longValue()));
		// Returns to the account tab to force a reload, so the badge goes from 2 to 1.
		showAccountTab();
		TestPlatform.waitFor(() -> "1".equals(unread.getText().toString()));
	}

	@Test
	public void applyingToBeABrokerShowsTheApplicationPending() {
		showAccountTab();
		main.findViewById(R.id.ll_my_friend).performClick();
		MyFriend friends = TestPlatform.awaitNext(main, MyFriend.class);
		Button apply = (Button) friends.findViewById(R.id.broker_btn);
		// Waits for the loaded title, so the click acts on the screen's loaded broker state rather
		// than its blank one.
		TestPlatform.waitFor(() -> "经纪人申请".equals(((TextView) friends.findViewById(R.id.txt_title)).getText().toString()));
		apply.performClick();
		TestPlatform.awaitNext(friends, BrokerApplySucceed.class);
		// Applying moves the stored broker state from -1 to 0.
		assertEquals(0L, ((Number) member.get("brokerState")).longValue());
		// A new friends screen is built to prove that the pending label comes from the stored
		// state and not from the old screen.
		MyFriend again = Robolectric.buildActivity(MyFriend.class).setup().get();
		Button pending = (Button) again.findViewById(R.id.broker_btn);
		TestPlatform.waitFor(() -> "申请中...".equals(pending.getText().toString()));
	}

	@Test
	public void theFriendsButtonDoesWhatTheTabShownSaysHoweverOftenTheTabsAreTapped() {
		// An approved broker with a promotion id, plus one brokerage record with status 0, makes
		// the screen show the tabs and a count of one record.
		member.put("brokerState", 1L);
		member.put("promotionId", "P" + member.get("memberId"));
		Map<String, Object> brokerage = new LinkedHashMap<String, Object>();
		brokerage.put("memberId", member.get("memberId"));
		brokerage.put("friendMemberId", "M1002");
		brokerage.put("amount", 80.0);
		brokerage.put("status", 0L);
		TestPlatform.store().tables.get("brokerages").add(brokerage);
		MyFriend friends = Robolectric.buildActivity(MyFriend.class).setup().get();
		assertTrue(((RadioButton) friends.findViewById(R.id.rb_dsk)).isChecked());
		// Tapping the same tab twice must leave the screen in that tab's mode and not toggle it
		// back.
		friends.findViewById(R.id.rb_ysk).performClick();
		friends.findViewById(R.id.rb_ysk).performClick();
		// The label ends with the record count, here 1.
		TestPlatform.waitFor(() -> ((TextView) friends.findViewById(R.id.tx_tuijianma)).getText().toString().endsWith("/1笔"));
		friends.findViewById(R.id.fenxiang_tixian).performClick();
		TestPlatform.awaitNext(friends, ApplyMoney.class);
		// On this tab the button leads to the withdrawal screen, and the record's status goes from
		// 0 to 3.
		assertEquals(3L, ((Number) brokerage.get("status")).longValue());

		// A fresh screen, switched away and back with a repeated tap, must make the same button
		// open the system share chooser instead.
		MyFriend again = Robolectric.buildActivity(MyFriend.class).setup().get();
		again.findViewById(R.id.rb_ysk).performClick();
		again.findViewById(R.id.rb_dsk).performClick();
		again.findViewById(R.id.rb_dsk).performClick();
		again.findViewById(R.id.fenxiang_tixian).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(again).getNextStartedActivity().getAction());
	}

	/** Runs a region list screen that the card screen started for a result, choosing its first row. */
	private static void chooseFirst(RealCardActivity card, Class<? extends Activity> type, int listId) {
		// Waits for the list screen that the card screen started for a result.
		Activity select = TestPlatform.awaitNext(card, type);
		((ListView) select.findViewById(listId)).performItemClick(null, 0, 0);
		// Robolectric does not pass a result back by itself, so the test replays the list screen's
		// result code and intent into the card screen. The intent names the same component that
		// was started, which receiveResult uses to find the pending request.
		shadowOf(card).receiveResult(new Intent(card, type), shadowOf(select).getResultCode(),
				shadowOf(select).getResultIntent());
	}

	/**
	 * Fills every card field except region and city, which the caller chooses or leaves empty; the
	 * two number arguments let a test make them differ.
	 */
	private RealCardActivity cardForm(String cardNo, String again) {
		RealCardActivity card = Robolectric.buildActivity(RealCardActivity.class).setup().get();
		TestPlatform.type(card, R.id.editText_username_card, "赵六");
		TestPlatform.type(card, R.id.editText_usercard, cardNo);
		TestPlatform.type(card, R.id.editText_re_usercard, again);
		TestPlatform.type(card, R.id.bank_nb, "工商银行");
		TestPlatform.type(card, R.id.bank_renb, "西湖支行");
		return card;
	}

	@Test
	public void realNameAndBankCardOpenTheAccount() {
		SafetyBcertificate safety = Robolectric.buildActivity(SafetyBcertificate.class).setup().get();
		// Waits for the phone field so that the profile has loaded before the account row is
		// tapped.
		TestPlatform.waitFor(() -> ((TextView) safety.findViewById(R.id.pohne)).getText().length() > 0);
		// With no opened account, this row leads to the screen that offers to open one.
		safety.findViewById(R.id.ll_tx_name_3).performClick();
		NotOpenAccoutActivity notOpen = TestPlatform.awaitNext(safety, NotOpenAccoutActivity.class);
		notOpen.findViewById(R.id.btn_noa_open).performClick();
		RealNameActivity realName = TestPlatform.awaitNext(notOpen, RealNameActivity.class);
		TestPlatform.type(realName, R.id.editText_realname_username, "赵六");
		// The ID number is typed twice and the two must match for the next step.
		TestPlatform.type(realName, R.id.editText_realname_id, "110101199003078515");
		TestPlatform.type(realName, R.id.editText_realname_reid, "110101199003078515");
		realName.findViewById(R.id.btn_realname_next).performClick();
		RealNaFinishActivity realNameDone = TestPlatform.awaitNext(realName, RealNaFinishActivity.class);
		// Passing real-name checks stores the name on the member record.
		assertEquals("赵六", member.get("realname"));
		realNameDone.findViewById(R.id.btn_realnamefinish_card).performClick();
		// This only checks the navigation; the form below is filled on a new card screen built by
		// cardForm.
		TestPlatform.awaitNext(realNameDone, RealCardActivity.class);

		RealCardActivity card = cardForm("6222020200112233446", "6222020200112233446");
		card.findViewById(R.id.btn_select_region).performClick();
		chooseFirst(card, RegionSelectActivity.class, R.id.listview_region);
		// The first region row fills the region label.
		assertEquals("北京市", ((TextView) card.findViewById(R.id.select_region)).getText().toString());
		card.findViewById(R.id.btn_select_city).performClick();
		chooseFirst(card, CitySelectActivity.class, R.id.listView_city);
		card.findViewById(R.id.btn_realcard_next).performClick();
		TestPlatform.awaitNext(card, RealFinishActivity.class);
		// Neither the ID number nor the card number may appear in any request URL.
		assertFalse(TestPlatform.sentInUrl("110101199003078515") || TestPlatform.sentInUrl("6222020200112233446"));

		SafetyBcertificate opened = Robolectric.buildActivity(SafetyBcertificate.class).setup().get();
		TextView account = (TextView) opened.findViewById(R.id.tx_name_3);
		// A new safety screen shows the certified state read from the updated member.
		TestPlatform.waitFor(() -> "已认证".equals(account.getText().toString()));
		Intent intent = new Intent().putExtra(GlobalVar.INTENT_DIRECT_PROJECT_ID, "P004");
		DirectProjectDetailActivity detail = Robolectric.buildActivity(DirectProjectDetailActivity.class, intent).setup().get();
		TestPlatform.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_dpd_title)).getText().length() > 0);
		// With the account now opened, the invest button opens the invest screen rather than the
		// not-opened toast that InvestTest checks.
		detail.findViewById(R.id.btn_dpd_invest_now).performClick();
		TestPlatform.awaitNext(detail, DirectProjectInvestActivity.class);
	}

	@Test
	public void aRealNameThatCannotBeSentFreesTheScreen() {
		RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
		TestPlatform.type(realName, R.id.editText_realname_username, "赵六");
		TestPlatform.type(realName, R.id.editText_realname_id, "110101199003078515");
		TestPlatform.type(realName, R.id.editText_realname_reid, "110101199003078515");
		// Turning the platform offline makes the real-name request fail.
		TestPlatform.online(false);
		realName.findViewById(R.id.btn_realname_next).performClick();
		// No progress dialog may stay up after the failure.
		assertFalse(TestPlatform.dialogShown());
		assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
		// The member's real name stays as the empty string it started with.
		assertEquals("", member.get("realname"));
	}

	@Test
	public void mismatchedCardNumbersStopTheForm() {
		// The member already has a real name, as after the real-name step, so the card form is the
		// step under test.
		member.put("realname", "赵六");
		RealCardActivity card = cardForm("6222020200112233446", "6222020200112233447");
		card.findViewById(R.id.btn_realcard_next).performClick();
		assertEquals("两次输入的银行卡号不一致", ShadowToast.getTextOfLatestToast());
		// The stored account-opened flag stays 0 after the refused form.
		assertEquals(0L, ((Number) member.get("certifiedOpenAccount")).longValue());
	}
}
