/*
 * Tests the more tab's news, help, contact and share rows, and the loan applications reached from
 * the recommend tab. Setup starts the platform with nobody logged in, builds main and selects the
 * more tab, so every test begins there. The article tests open a list, wait for its first page,
 * tap the last row to load the next page, then open the article at position 1 and return the
 * NoticeData its intent carries. The loan tests log a member in, walk through the form steps, and
 * check the loan record in the store along with the toasts for refused input or a failed submit.
 */
package com.quatenex.longeapp.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.TestPlatform;
import com.quatenex.longeapp.activity.MainActivity;
import com.quatenex.longeapp.activity.NewsNoticeActivity;
import com.quatenex.longeapp.activity.recommend.ApplySuccessActivity;
import com.quatenex.longeapp.activity.recommend.EnterpriseLoanOneActivity;
import com.quatenex.longeapp.activity.recommend.EnterpriseLoanThreeActivity;
import com.quatenex.longeapp.activity.recommend.EnterpriseLoanTwoActivity;
import com.quatenex.longeapp.activity.recommend.PersonalLoanOneActivity;
import com.quatenex.longeapp.activity.recommend.PersonalLoanTwoActivity;
import com.quatenex.longeapp.activity.recommend.WantLoanActivity;
import com.quatenex.longeapp.entity.NoticeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Store;

/** The more tab's news, help, contact and share, and the home tab's loan applications. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndLoanTest {
	private MainActivity main;

	@Before
	public void startPlatform() {
		TestPlatform.begin();
		TestPlatform.loggedOut();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_more).performClick();
	}

	/** Opens an article list from the more tab, loads its second page and opens the first article. */
	private NoticeData pageAndOpen(int rowId, Class<? extends Activity> listType, int listId,
			Class<? extends Activity> detailType) {
		// Opens the list screen from a row on the more tab.
		main.findViewById(rowId).performClick();
		Activity screen = TestPlatform.awaitNext(main, listType);
		ListView list = (ListView) screen.findViewById(listId);
		// The first page gives the list 12 rows.
		TestPlatform.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
		// Taps the list's last row, which asks for the next page; open then waits for the count to
		// rise.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		return open(screen, list, detailType);
	}

	/**
	 * Waits for the second page, opens position 1 and checks which screen was started. The test
	 * starts that screen itself, since Robolectric only records the intent.
	 */
	private static NoticeData open(Activity screen, ListView list, Class<? extends Activity> detailType) {
		TestPlatform.waitFor(() -> list.getAdapter().getCount() > 12);
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(detailType.getName(), detail.getComponent().getClassName());
		TestPlatform.start(detail);
		// The opened article's data travels in the intent, so its title can be checked without
		// reading views.
		return (NoticeData) detail.getSerializableExtra(NewsActivity.INTENT_NOTICE_DATA);
	}

	@Test
	public void newsPagesThroughTheArticlesAndOpensOne() {
		// Position 1 is the first news article.
		NoticeData first = pageAndOpen(R.id.news_layout, NewsActivity.class, R.id.listview_newslist, NewsNoticeActivity.class);
		assertEquals("平台公告第1期", first.getTitle());
	}

	@Test
	public void helpPagesThroughItsArticlesAndOpensOne() {
		NoticeData first = pageAndOpen(R.id.help_layout, HelpActivity.class, R.id.xlv_help_content, HelpDetailActivity.class);
		assertEquals("如何注册？", first.getTitle());
	}

	@Test
	public void newsAndHelpLoadAgainAfterAFailedPage() {
		// Runs the same failed-then-recovered paging check on news and on help.
		for (int[] row : new int[][] { { R.id.news_layout, R.id.listview_newslist }, { R.id.help_layout, R.id.xlv_help_content } }) {
			TestPlatform.online(false);
			main.findViewById(row[0]).performClick();
			// Starts the recorded screen itself while offline, so its first load fails.
			Activity screen = TestPlatform.start(shadowOf(main).getNextStartedActivity());
			// The failed load must not leave a dialog up.
			assertFalse(TestPlatform.dialogShown());
			TestPlatform.online(true);
			(screen instanceof NewsActivity ? ((NewsActivity) screen).xlvListener : ((HelpActivity) screen).xlvListener).onLoadMore();
			// After loading more online, the list must first reach 12 rows.
			ListView list = (ListView) screen.findViewById(row[1]);
			TestPlatform.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
			// Then a failure followed by a retry must still add rows beyond 12.
			TestPlatform.loadMoreAfterAFailure(list);
			TestPlatform.waitFor(() -> list.getAdapter().getCount() > 12);
		}
	}

	@Test
	public void contactCallsThePlatformAfterConfirming() {
		main.findViewById(R.id.phone_layout).performClick();
		ContactActivity contact = TestPlatform.awaitNext(main, ContactActivity.class);
		contact.findViewById(R.id.contact_phonenumber).performClick();
		// The call starts only after the confirm button in the dialog is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent dials the platform's number.
		assertEquals("tel:400-000-0000", call.getDataString());
	}

	@Test
	public void shareGoesToTheSystemChooser() {
		main.findViewById(R.id.share_layout).performClick();
		// The started chooser is read from the application's shadow and not from main's.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text must contain the platform's web address.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.lender.example"));
	}

	/**
	 * Opens the loan choice screen from the recommend tab.
	 */
	private WantLoanActivity wantLoan(Map<String, Object> member) {
		main.findViewById(R.id.rb_recommend).performClick();
		main.findViewById(R.id.ll_recom_wyjk).performClick();
		return TestPlatform.awaitNext(main, WantLoanActivity.class);
	}

	@Test
	public void personalLoanApplicationIsStored() {
		// A member with no balance and no opened account can still apply.
		Map<String, Object> member = TestPlatform.loginNewMember(0, false);
		WantLoanActivity want = wantLoan(member);
		want.findViewById(R.id.ll_wl_wsgr).performClick();
		PersonalLoanOneActivity one = TestPlatform.awaitNext(want, PersonalLoanOneActivity.class);
		// Submitting an empty first step is refused with a toast.
		one.findViewById(R.id.btn_next_step).performClick();
		assertEquals("信息填写不完整（*为必填）", ShadowToast.getTextOfLatestToast());
		TestPlatform.type(one, R.id.et_pl_name, "张三");
		TestPlatform.type(one, R.id.et_pl_phone, "13912345678");
		// An amount typed with a non-digit character in it is stored as 50000, as the borrowAmont
		// check shows.
		TestPlatform.type(one, R.id.et_pl_amount, "5万0000");
		TestPlatform.type(one, R.id.et_pl_time, "6");
		one.findViewById(R.id.btn_next_step).performClick();
		PersonalLoanTwoActivity two = TestPlatform.awaitNext(one, PersonalLoanTwoActivity.class);
		TestPlatform.type(two, R.id.et_pl_purpose, "装修");
		// The agreement box is ticked before submitting.
		two.findViewById(R.id.cb_pl_xy).performClick();
		two.findViewById(R.id.btn_submit).performClick();
		TestPlatform.awaitNext(two, ApplySuccessActivity.class);
		// The phone number must not appear in any request URL.
		assertFalse(TestPlatform.sentInUrl("13912345678"));
		Map<String, Object> loan = TestPlatform.store().where("loans", "memberId", member.get("memberId")).get(0);
		assertEquals("apply", loan.get("state"));
		assertEquals(50000.0, Store.num(loan, "borrowAmont"), 0.001);
		assertEquals("装修", loan.get("borrowReason"));
		// The application is stored with state "apply" and the reason typed, and its safeguard is
		// set without being entered on any step the test fills.
		assertEquals("信用", loan.get("safeguard"));
	}

	@Test
	public void enterpriseLoanApplicationIsStored() {
		Map<String, Object> member = TestPlatform.loginNewMember(0, false);
		WantLoanActivity want = wantLoan(member);
		want.findViewById(R.id.ll_wl_wsqy).performClick();
		EnterpriseLoanOneActivity one = TestPlatform.awaitNext(want, EnterpriseLoanOneActivity.class);
		TestPlatform.type(one, R.id.et_el_name, "杭州某商贸有限公司");
		TestPlatform.type(one, R.id.et_el_phone, "0571-88886666");
		TestPlatform.type(one, R.id.et_el_amount, "200000");
		TestPlatform.type(one, R.id.et_el_time, "12");
		// The later value replaces 12 in the time field, and a time out of range is refused.
		TestPlatform.type(one, R.id.et_el_time, "9999999999");
		one.findViewById(R.id.btn_next_step).performClick();
		assertEquals("时间超出范围", ShadowToast.getTextOfLatestToast());
		TestPlatform.type(one, R.id.et_el_time, "12");
		one.findViewById(R.id.btn_next_step).performClick();
		EnterpriseLoanTwoActivity two = TestPlatform.awaitNext(one, EnterpriseLoanTwoActivity.class);
		// Step two is passed without filling anything.
		two.findViewById(R.id.btn_next_step).performClick();
		EnterpriseLoanThreeActivity three = TestPlatform.awaitNext(two, EnterpriseLoanThreeActivity.class);
		// An offline submit fails with a toast, and the same screen must then accept a retry.
		TestPlatform.online(false);
		three.findViewById(R.id.btn_submit).performClick();
		assertEquals("提交申请失败", ShadowToast.getTextOfLatestToast());
		TestPlatform.online(true);
		three.findViewById(R.id.btn_submit).performClick();
		ApplySuccessActivity done = TestPlatform.awaitNext(three, ApplySuccessActivity.class);
		// The company name is stored on the loan.
		Map<String, Object> loan = TestPlatform.store().where("loans", "memberId", member.get("memberId")).get(0);
		assertEquals("杭州某商贸有限公司", loan.get("companyNm"));
		assertFalse(TestPlatform.sentInUrl("0571-88886666"));
		done.findViewById(R.id.btn_asa_back_home).performClick();
		// Going back home finishes every screen in the loan chain, back to the loan choice screen.
		assertTrue(three.isFinishing() && one.isFinishing() && want.isFinishing());
	}
}
