/*
 * Tests buying from detail screens: investing in a direct project and buying transferred credit,
 * checked against the stored member, product, listing and trade records. Each purchase follows the
 * same order: type the image code, request an SMS, poll until the store holds a code under
 * Store.payKey for that member and type, then type the amount and code and agree. Other tests take
 * the platform offline to check that failed loads and requests show a toast and leave no dialog
 * up, that lists keep paging after a failed page, and that the detail screen opens the repay plan
 * and the investment records. main is built before a detail screen whenever a test later needs the
 * main tabs.
 */
package com.quatenex.longeapp.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.TestPlatform;
import com.quatenex.longeapp.activity.LoginActivity;
import com.quatenex.longeapp.activity.MainActivity;
import com.quatenex.longeapp.activity.account.MyInvestActivity;
import com.quatenex.longeapp.app.GlobalVar;
import com.quatenex.longeapp.utils.ImageCodeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Store;

/** Investing in a direct project and buying transferred credit, from their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {
	/**
	 * Set by the helpers or the tests that later check the account tab through it.
	 */
	private MainActivity main;

	@Before
	public void startPlatform() {
		TestPlatform.begin();
	}

	/**
	 * Builds main first so that the success screen can switch its tab, then loads the detail and
	 * taps invest; the caller decides what the tap must lead to.
	 */
	private DirectProjectDetailActivity directDetail(String productId) {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		DirectProjectDetailActivity detail = loadedDetail(productId);
		detail.findViewById(R.id.btn_dpd_invest_now).performClick();
		return detail;
	}

	private DirectProjectInvestActivity investForm(String memberId, String amount) {
		// Always uses product P004, the project whose count and list name the tests check.
		DirectProjectInvestActivity invest = TestPlatform.awaitNext(directDetail("P004"), DirectProjectInvestActivity.class);
		// Types the code that ImageCodeUtil's shared instance holds right now, which the screen
		// will accept.
		TestPlatform.type(invest, R.id.editText_img_yanzheng, ImageCodeUtil.getInstance().getCode());
		invest.findViewById(R.id.btn_dpi_get_sms_no).performClick();
		// The SMS code is stored under a key made from the member id and the type "2" used for a
		// direct investment; the credit purchase uses "6".
		String key = Store.payKey(memberId, "2");
		// The SMS request runs asynchronously, so the code is read only once it is in the store.
		TestPlatform.waitFor(() -> TestPlatform.store().smsCode(key) != null);
		TestPlatform.type(invest, R.id.et_dpi_invest_no, amount);
		TestPlatform.type(invest, R.id.et_dpi_input_sms_no, TestPlatform.store().smsCode(key));
		invest.findViewById(R.id.btn_dpi_agree_invest).performClick();
		return invest;
	}

	@Test
	public void memberWithAnOpenedAccountInvestsInADirectProject() {
		Map<String, Object> member = TestPlatform.loginNewMember(50000, true);
		Map<String, Object> product = TestPlatform.store().find("products", "productId", "P004");
		long cast = (long) Store.num(product, "castQuantity");
		// "1000." with a trailing dot must count as 1000. The balance goes from 50000 to 49000,
		// and castQuantity rises by 10, so one unit here is 100.
		DirectProjectInvestActivity invest = investForm((String) member.get("memberId"), "1000.");
		InvestSuccessActivity success = TestPlatform.awaitNext(invest, InvestSuccessActivity.class);
		assertEquals(49000.0, Store.num(member, "balance"), 0.001);
		assertEquals(cast + 10, (long) Store.num(product, "castQuantity"));
		// The new investment is the member's only one, so index 0 is it.
		Map<String, Object> investment = TestPlatform.store().where("investments", "memberId", member.get("memberId")).get(0);
		assertEquals("P004", investment.get("productId"));
		assertEquals("投资", TestPlatform.store().where("trades", "memberId", member.get("memberId")).get(0).get("itemTypeNm"));

		success.findViewById(R.id.btn_check_order).performClick();
		// Checking the order returns to main with the account tab selected.
		assertTrue("the order is checked on the account tab", ((RadioButton) main.findViewById(R.id.rb_account)).isChecked());
		main.findViewById(R.id.ll_my_invest).performClick();
		MyInvestActivity mine = TestPlatform.awaitNext(main, MyInvestActivity.class);
		ListView tendering = (ListView) mine.findViewById(R.id.xlv_mi_zbzxm);
		// A count of 3 is the one investment plus two rows that are not investments; row 1 is the
		// investment and shows P004's name.
		TestPlatform.waitFor(() -> tendering.getAdapter() != null && tendering.getAdapter().getCount() == 3);
		View row = tendering.getAdapter().getView(1, null, tendering);
		assertEquals("季季盈4号", ((TextView) row.findViewById(R.id.tv_mi_zbzxm_name)).getText().toString());
	}

	@Test
	public void investingMoreThanTheBalanceIsRefused() {
		// A balance of 500 cannot cover 1000, so the request is refused.
		Map<String, Object> member = TestPlatform.loginNewMember(500, true);
		investForm((String) member.get("memberId"), "1000");
		TestPlatform.waitFor(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
		// Neither the balance nor the investments may change on refusal.
		assertEquals(500.0, Store.num(member, "balance"), 0.001);
		assertTrue(TestPlatform.store().where("investments", "memberId", member.get("memberId")).isEmpty());
	}

	@Test
	public void withoutAnOpenedAccountOrLoginTheInvestScreenStaysShut() {
		TestPlatform.loginNewMember(50000, false);
		DirectProjectDetailActivity detail = directDetail("P004");
		// String.valueOf turns a missing toast into "null", so the poll keeps waiting instead of
		// throwing.
		TestPlatform.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您尚未开户"));
		// Without an opened account nothing is started.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());

		// Once the member is logged out, the same button opens the login screen, with a jump type
		// of 3; the default of 0 makes a missing extra fail the check.
		TestPlatform.loggedOut();
		detail.findViewById(R.id.btn_dpd_invest_now).performClick();
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(3, login.getIntExtra(GlobalVar.INTENT_JUMP_ACTIVITY_TYPE, 0));
	}

	@Test
	public void memberBuysTransferredCredit() {
		Map<String, Object> member = TestPlatform.loginNewMember(50000, true);
		Map<String, Object> listing = TestPlatform.store().find("transfers", "transferAppliId", "TA002");
		// Stock is read before buying, to check that it drops by the amount bought.
		long stock = (long) Store.num(listing, "nowStock");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TransferProjectDetailActivity detail = loadedTransfer("TA002");
		detail.findViewById(R.id.btn_tpd_invest_now).performClick();
		TransferProjectInvestActivity buy = TestPlatform.awaitNext(detail, TransferProjectInvestActivity.class);
		// "2." counts as 2 units. The balance drops from 50000 to 49800 and the account tab shows
		// 200, so each unit costs 100.
		TestPlatform.type(buy, R.id.et_tpi_invest_no, "2.");
		TestPlatform.type(buy, R.id.editText_img_yanzheng, ImageCodeUtil.getInstance().getCode());
		buy.findViewById(R.id.btn_tpi_get_sms_no).performClick();
		// The credit purchase's SMS code sits under type "6".
		String key = Store.payKey((String) member.get("memberId"), "6");
		TestPlatform.waitFor(() -> TestPlatform.store().smsCode(key) != null);
		TestPlatform.type(buy, R.id.et_tpi_input_sms_no, TestPlatform.store().smsCode(key));
		buy.findViewById(R.id.btn_tpi_agree_invest).performClick();
		TestPlatform.awaitNext(buy, InvestSuccessActivity.class);
		assertEquals(stock - 2, (long) Store.num(listing, "nowStock"));
		assertEquals(49800.0, Store.num(member, "balance"), 0.001);
		assertEquals(1, TestPlatform.store().where("creditPurchases", "memberId", member.get("memberId")).size());
		// Selecting the account tab loads the new capital figure asynchronously, hence the poll.
		main.findViewById(R.id.rb_account).performClick();
		TextView capital = (TextView) main.findViewById(R.id.ds_benjin);
		TestPlatform.waitFor(() -> "200".equals(capital.getText().toString()));
	}

	/**
	 * The title is filled only once the detail has loaded, so a non-empty title marks a finished
	 * load.
	 */
	private static DirectProjectDetailActivity loadedDetail(String productId) {
		Intent intent = new Intent().putExtra(GlobalVar.INTENT_DIRECT_PROJECT_ID, productId);
		DirectProjectDetailActivity detail = Robolectric.buildActivity(DirectProjectDetailActivity.class, intent).setup().get();
		TestPlatform.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_dpd_title)).getText().length() > 0);
		return detail;
	}

	/**
	 * Same wait as loadedDetail, on the transfer title.
	 */
	private static TransferProjectDetailActivity loadedTransfer(String transferAppliId) {
		Intent intent = new Intent().putExtra(GlobalVar.INTENT_TRANSFER_APPLI_ID, transferAppliId);
		TransferProjectDetailActivity detail = Robolectric.buildActivity(TransferProjectDetailActivity.class, intent).setup().get();
		TestPlatform.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_tpd_title)).getText().length() > 0);
		return detail;
	}

	@Test
	public void failedRequestsFreeTheDetailAndInvestScreens() {
		Map<String, Object> member = TestPlatform.loginNewMember(50000, true);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		DirectProjectDetailActivity detail = loadedDetail("P004");
		TransferProjectDetailActivity credit = loadedTransfer("TA002");
		// From here every request fails until the platform is put back online.
		TestPlatform.online(false);
		// Calls the refresh listener directly to force a reload that fails.
		detail.xlvListener.onRefresh();
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.btn_dpd_invest_now).performClick();
		// A failed invest check must close its dialog and show the failure toast.
		assertFalse(TestPlatform.dialogShown());
		assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
		credit.xlvListener.onRefresh();
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		credit.findViewById(R.id.btn_tpd_invest_now).performClick();
		assertFalse(TestPlatform.dialogShown());
		assertEquals("操作失败", ShadowToast.getTextOfLatestToast());

		// Back online, the same detail screen must still open the invest screen.
		TestPlatform.online(true);
		detail.findViewById(R.id.btn_dpd_invest_now).performClick();
		DirectProjectInvestActivity invest = TestPlatform.awaitNext(detail, DirectProjectInvestActivity.class);
		TestPlatform.type(invest, R.id.editText_img_yanzheng, ImageCodeUtil.getInstance().getCode());
		// The SMS request fails while offline; it must close its dialog so a retry can be made.
		TestPlatform.online(false);
		invest.findViewById(R.id.btn_dpi_get_sms_no).performClick();
		assertFalse(TestPlatform.dialogShown());
		TestPlatform.online(true);
		invest.findViewById(R.id.btn_dpi_get_sms_no).performClick();
		String key = Store.payKey((String) member.get("memberId"), "2");
		TestPlatform.waitFor(() -> TestPlatform.store().smsCode(key) != null);
		TestPlatform.type(invest, R.id.et_dpi_invest_no, "1000");
		TestPlatform.type(invest, R.id.et_dpi_input_sms_no, TestPlatform.store().smsCode(key));
		invest.findViewById(R.id.btn_dpi_agree_invest).performClick();
		// Going offline right after the first submit, the test waits for that submit's dialog to
		// close, then checks that a second submit, which fails, leaves no dialog either.
		TestPlatform.online(false);
		TestPlatform.waitFor(() -> !TestPlatform.dialogShown());
		invest.findViewById(R.id.btn_dpi_agree_invest).performClick();
		assertFalse(TestPlatform.dialogShown());
	}

	@Test
	public void planRecordsAndTheInvestTabLoadOnAfterAFailedPage() {
		TestPlatform.loggedOut();
		// P001 is used here, with no member logged in; the plan and record lists load without a
		// login.
		DirectProjectDetailActivity detail = loadedDetail("P001");
		TransferProjectDetailActivity credit = loadedTransfer("TA002");
		TestPlatform.online(false);
		detail.findViewById(R.id.ll_dpd_repay_plan).performClick();
		// next returns the started screen without waiting for its load, which fails while offline.
		RepayPlanActivity plan = TestPlatform.next(detail);
		assertFalse(TestPlatform.dialogShown());
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.ll_dpd_invest_record).performClick();
		InvestRecordActivity records = TestPlatform.next(detail);
		assertFalse(TestPlatform.dialogShown());
		credit.findViewById(R.id.ll_tpd_invest_record).performClick();
		InvestRecordActivity buyers = TestPlatform.next(credit);
		assertFalse(TestPlatform.dialogShown());

		TestPlatform.online(true);
		// After the failed first load, loading more must still fetch rows.
		plan.xlvListener.onLoadMore();
		records.xlvListener.onLoadMore();
		buyers.xlvListener.onLoadMore();
		ListView rows = (ListView) plan.findViewById(R.id.xlv_repay_plan);
		ListView investors = (ListView) records.findViewById(R.id.xlv_invest_record);
		ListView bought = (ListView) buyers.findViewById(R.id.xlv_invest_record);
		// Each list must hold more than two rows, so real rows must be present beyond the rows
		// that are not data.
		TestPlatform.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2 && investors.getAdapter() != null
				&& investors.getAdapter().getCount() > 2 && bought.getAdapter() != null && bought.getAdapter().getCount() > 2);

		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_investment).performClick();
		// The list is polled for before it is cast, since it exists only after the investment tab
		// is shown.
		TestPlatform.waitFor(() -> main.findViewById(R.id.xlv_ztxm) != null
				&& ((ListView) main.findViewById(R.id.xlv_ztxm)).getCount() == 7);
		ListView products = (ListView) main.findViewById(R.id.xlv_ztxm);
		// A failed page must not stop the next one; the count rises from 7 to 9.
		TestPlatform.loadMoreAfterAFailure(products);
		TestPlatform.waitFor(() -> products.getAdapter().getCount() == 9);
	}

	@Test
	public void detailOpensTheRepayPlanAndTheInvestRecords() {
		TestPlatform.loggedOut();
		DirectProjectDetailActivity detail = loadedDetail("P001");
		detail.findViewById(R.id.ll_dpd_repay_plan).performClick();
		RepayPlanActivity plan = TestPlatform.awaitNext(detail, RepayPlanActivity.class);
		ListView rows = (ListView) plan.findViewById(R.id.xlv_repay_plan);
		TestPlatform.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
		View row = rows.getAdapter().getView(1, null, rows);
		// Measures a row at an exact width of 480 pixels.
		row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		// With three equal columns, the middle one gets 480 / 3 = 160.
		assertEquals("the three columns share the row", 160, row.findViewById(R.id.tv_lv_table_column2).getMeasuredWidth());
		detail.findViewById(R.id.ll_dpd_invest_record).performClick();
		InvestRecordActivity records = TestPlatform.awaitNext(detail, InvestRecordActivity.class);
		ListView investors = (ListView) records.findViewById(R.id.xlv_invest_record);
		TestPlatform.waitFor(() -> investors.getAdapter() != null && investors.getAdapter().getCount() > 2);
	}
}
