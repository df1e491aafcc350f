/*
 * Tests the account tab's money flows against the test platform server: recharge and withdrawal,
 * transaction and receivable lists, credit-right transfers and loan repayments. Each test gets a
 * fresh member with balance 1000 and an open account, logged in on MainActivity with the account
 * tab showing that balance. Tests add rows straight into store tables, and because the store keeps
 * the maps the tests add, the assertions can read changes from those maps. List adapters are
 * expected to count a header at position 0 and a load-more footer at the end, so position 1 is the
 * first record and a count of 3 means one record. Network loss is simulated with
 * TestPlatform.online.
 */
package com.quatenex.longeapp.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.TestPlatform;
import com.quatenex.longeapp.activity.MainActivity;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.utils.ImageCodeUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.ToolUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Store;

/** The account's money, credit transfers and loan repayments. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoneyTest {
	/**
	 * Built anew for each test in startPlatform; helpers start other screens from it.
	 */
	private MainActivity main;
	/**
	 * The store's own map for this test's member, so balance changes show up in it directly.
	 */
	private Map<String, Object> member;

	@Before
	public void startPlatform() {
		TestPlatform.begin();
		member = TestPlatform.loginNewMember(1000, true);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_account).performClick();
		// Waiting here means every test starts after the account figures have loaded.
		waitForBalance("1000.00");
	}

	private void waitForBalance(String shown) {
		TextView balance = (TextView) main.findViewById(R.id.tv_account_balance);
		TestPlatform.waitFor(() -> shown.equals(balance.getText().toString()));
	}

	/** Recharges (the recharge button) or withdraws (the cash button) from the account tab. */
	private RechargeCashActivity moveMoney(int buttonId, String smsType, String amount) {
		// The SMS type is "4" for recharge and "5" for cash; Store.payKey combines it with the
		// member id to find the code the store issued.
		main.findViewById(buttonId).performClick();
		RechargeCashActivity screen = TestPlatform.awaitNext(main, RechargeCashActivity.class);
		TestPlatform.type(screen, R.id.editText_img_yanzheng, ImageCodeUtil.getInstance().getCode());
		screen.findViewById(R.id.btn_rc_send_sms).performClick();
		String key = Store.payKey((String) member.get("memberId"), smsType);
		TestPlatform.waitFor(() -> TestPlatform.store().smsCode(key) != null);
		TestPlatform.type(screen, R.id.et_rc_amount_input, amount);
		TestPlatform.type(screen, R.id.et_rc_sms_input, TestPlatform.store().smsCode(key));
		// Returns right after the submit tap, so callers choose whether to wait for the success
		// screen or check a toast.
		screen.findViewById(R.id.btn_rc_submit).performClick();
		return screen;
	}

	/**
	 * Switching to another tab and back makes the account tab load its figures again.
	 */
	private void reshowAccountTab() {
		main.findViewById(R.id.rb_more).performClick();
		main.findViewById(R.id.rb_account).performClick();
	}

	@Test
	public void rechargeAndWithdrawalMoveTheBalanceAndAreRecorded() {
		// Recharging 500 takes 1000 to 1500.00; withdrawing 200 then leaves 1300.00.
		TestPlatform.awaitNext(moveMoney(R.id.btn_account_recharge, "4", "500"), RechargeCashSuccessActivity.class);
		reshowAccountTab();
		waitForBalance("1500.00");
		TestPlatform.awaitNext(moveMoney(R.id.btn_account_cash, "5", "200"), RechargeCashSuccessActivity.class);
		reshowAccountTab();
		waitForBalance("1300.00");
		// Trades are expected newest first, so the withdrawal is at index 0 and the recharge at 1.
		List<Map<String, Object>> trades = TestPlatform.store().where("trades", "memberId", member.get("memberId"));
		assertEquals("提现", trades.get(0).get("itemTypeNm"));
		assertEquals("充值", trades.get(1).get("itemTypeNm"));

		main.findViewById(R.id.ll_transaction_record).performClick();
		TransactionRecordActivity record = TestPlatform.awaitNext(main, TransactionRecordActivity.class);
		ListView rows = (ListView) record.findViewById(R.id.xlv_transaction_record);
		// Two trades plus the header and footer give an adapter count of 4.
		TestPlatform.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);

		// 5000 is more than the 1300 available, so the screen refuses with a toast and the balance
		// stays 1300.
		moveMoney(R.id.btn_account_cash, "5", "5000");
		assertEquals("提现金额大于可提现余额", ShadowToast.getTextOfLatestToast());
		assertEquals(1300.0, Store.num(member, "balance"), 0.001);
		// Neither the cash submit path nor the withdrawal path may appear with a query string in
		// the URL log, so the SMS code and amount travel outside it.
		assertFalse("the code and amount stay out of URLs", TestPlatform.sentInUrl("doCash.html?") || TestPlatform.sentInUrl("withDraw.html?"));
	}

	@Test
	public void listsThatFailToLoadFreeTheScreenAndLoadLater() {
		// A trade for the seeded member M1001 so the record list has something to load once back
		// online.
		Map<String, Object> trade = new LinkedHashMap<String, Object>();
		trade.put("memberId", "M1001");
		trade.put("itemTypeNm", "充值");
		trade.put("rollInout", 1L);
		TestPlatform.store().tables.get("trades").add(trade);
		TestPlatform.prefs().setMemberId("M1001");
		// Every screen below is built offline, and each one's failed first load must leave no wait
		// dialog showing.
		TestPlatform.online(false);
		MyGathering gathering = Robolectric.buildActivity(MyGathering.class).setup().get();
		assertFalse(TestPlatform.dialogShown());
		Robolectric.buildActivity(MyBorrowMoney.class).setup();
		assertFalse(TestPlatform.dialogShown());
		Robolectric.buildActivity(MyRefund.class).setup();
		assertFalse(TestPlatform.dialogShown());
		TransactionRecordActivity record = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
		assertFalse(TestPlatform.dialogShown());
		MyNews news = Robolectric.buildActivity(MyNews.class).setup().get();

		TestPlatform.online(true);
		// onLoadMore is called directly through each screen's listener field once back online; the
		// expected counts include the header and footer.
		gathering.xlvListener.onLoadMore();
		record.xlvListener.onLoadMore();
		news.xlvListener.onLoadMore();
		ListView receivables = (ListView) gathering.findViewById(R.id.my_invest_listview_s);
		ListView rows = (ListView) record.findViewById(R.id.xlv_transaction_record);
		ListView notices = (ListView) news.findViewById(R.id.my_listview);
		TestPlatform.waitFor(() -> receivables.getAdapter().getCount() == 3 && rows.getAdapter() != null
				&& rows.getAdapter().getCount() == 3 && notices.getAdapter().getCount() == 5);
	}

	/** Loads the list's next, empty page, shows the other tab, then comes back to this one. */
	private static void pageOnThenBack(Activity screen, ListView list, int otherTab, int thisTab, int rows) {
		// Waits for the first page, taps the footer at the last position to load the next, empty
		// page, lets the dialog close, then switches tabs away and back.
		TestPlatform.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		TestPlatform.waitFor(() -> !TestPlatform.dialogShown());
		screen.findViewById(otherTab).performClick();
		TestPlatform.waitFor(() -> !TestPlatform.dialogShown());
		screen.findViewById(thisTab).performClick();
		// Expecting the first-page count again shows the list restarted from page 1 rather than
		// keeping the empty page or appending to it.
		TestPlatform.waitFor(() -> list.getAdapter().getCount() == rows);
	}

	@Test
	public void aListShownAgainStartsFromItsFirstPage() {
		TestPlatform.prefs().setMemberId("M1001");
		MyGathering gathering = Robolectric.buildActivity(MyGathering.class).setup().get();
		pageOnThenBack(gathering, (ListView) gathering.findViewById(R.id.my_invest_listview_s), R.id.rb_ysk, R.id.rb_dsk, 3);
		MyBorrowMoney loans = Robolectric.buildActivity(MyBorrowMoney.class).setup().get();
		// Switches to the rb_hkxm tab first so the helper pages through that list, then leaves to
		// rb_zbxm and comes back.
		loans.findViewById(R.id.rb_hkxm).performClick();
		pageOnThenBack(loans, (ListView) loans.findViewById(R.id.my_borrow_listview), R.id.rb_zbxm, R.id.rb_hkxm, 3);
	}

	@Test
	public void transferAppliedForIsListedUntilCancelled() {
		Map<String, Object> credit = new LinkedHashMap<String, Object>();
		credit.put("creditRightId", "CT" + member.get("memberId"));
		credit.put("memberId", member.get("memberId"));
		credit.put("productId", "P002");
		credit.put("quantity", 8L);
		// Bought ten days earlier: 10 times 86400000 ms.
		credit.put("investTime", System.currentTimeMillis() - 10 * 86400000L);
		TestPlatform.store().tables.get("creditRights").add(credit);

		main.findViewById(R.id.ll_my_creditor).performClick();
		MyCreditorActivity creditor = TestPlatform.awaitNext(main, MyCreditorActivity.class);
		ListView transferable = (ListView) creditor.findViewById(R.id.xlv_mc_kzrzq);
		TestPlatform.waitFor(() -> transferable.getAdapter() != null && transferable.getAdapter().getCount() == 3);
		// Position 1 is the first row, this member's only transferable credit right.
		transferable.getAdapter().getView(1, null, transferable).findViewById(R.id.btn_kzrzq_apply).performClick();
		TestPlatform.online(false);
		// Starts the detail screen from the peeked intent while offline and types into it before
		// its data arrives; the intent stays queued, so awaitNext below starts a fresh screen from
		// it.
		Activity unloaded = TestPlatform.start(shadowOf(creditor).peekNextStartedActivity());
		TestPlatform.type(unloaded, R.id.et_mtd_tquantity_input, "5");
		TestPlatform.type(unloaded, R.id.et_mtd_rate_input, "95");
		TestPlatform.online(true);
		McTransferDetailActivity detail = TestPlatform.awaitNext(creditor, McTransferDetailActivity.class);
		TextView name = (TextView) detail.findViewById(R.id.tv_mtd_name);
		TestPlatform.waitFor(() -> name.getText().length() > 0);
		// The end time must read as 至 followed by a yyyy-MM-dd date.
		assertTrue(((TextView) detail.findViewById(R.id.tv_mtd_time)).getText().toString().matches("至\\d{4}-\\d{2}-\\d{2}"));
		TestPlatform.type(detail, R.id.et_mtd_tquantity_input, "5");
		TestPlatform.type(detail, R.id.et_mtd_rate_input, "95");
		detail.findViewById(R.id.btn_mtd_invest_now).performClick();
		TestPlatform.awaitNext(detail, McApplySuccessActivity.class);
		// Offering 5 of 8 leaves 3 on the credit right.
		assertEquals(3L, credit.get("quantity"));
		String listing = (String) TestPlatform.store().where("transfers", "sellingMemberId", member.get("memberId")).get(0)
				.get("transferAppliId");
		// The listing must appear on the public credit product list, read through the app's own
		// Volley path.
		assertTrue(onTransferList(listing));

		main.findViewById(R.id.ll_my_creditor).performClick();
		creditor = TestPlatform.awaitNext(main, MyCreditorActivity.class);
		ListView own = (ListView) creditor.findViewById(R.id.xlv_mc_zrdzq);
		creditor.findViewById(R.id.rb_mc_zrdzq).performClick();
		TestPlatform.waitFor(() -> own.getAdapter() != null && own.getAdapter().getCount() == 3);
		own.getAdapter().getView(1, null, own).findViewById(R.id.btn_zrdzq_apply).performClick();
		// Cancelling goes through a confirm dialog; afterwards the listing is gone and all 8
		// return to the credit right.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cd_confirm).performClick();
		TestPlatform.awaitNext(creditor, McApplySuccessActivity.class);
		assertFalse(onTransferList(listing));
		assertEquals(8L, credit.get("quantity"));
	}

	/** On the tab's empty list, a load-more that fails, then one that asks for page 1 again. */
	private void loadMoreAfterAFailure(Activity screen, int tab, int listId, String url) {
		// Precondition: url must contain "/api/", or substring(-1) throws. page1 is matched
		// against the URL log, so its parameter order must be the one the app sends.
		screen.findViewById(tab).performClick();
		TestPlatform.waitFor(() -> screen.findViewById(listId) != null && ((ListView) screen.findViewById(listId)).getAdapter() != null);
		ListView list = (ListView) screen.findViewById(listId);
		String page1 = url.substring(url.indexOf("/api/")) + "?currentPage=1&pageSize=10&memberId=" + member.get("memberId");
		long sent = TestPlatform.timesSent(page1);
		TestPlatform.loadMoreAfterAFailure(list);
		// The count of page-1 requests must grow, proving the retry after a failed load-more asks
		// for page 1 again rather than skipping to page 2.
		TestPlatform.waitFor(() -> TestPlatform.timesSent(page1) > sent);
	}

	@Test
	public void creditAndInvestListsLoadOnAfterAFailedPage() {
		main.findViewById(R.id.ll_my_creditor).performClick();
		MyCreditorActivity creditor = TestPlatform.awaitNext(main, MyCreditorActivity.class);
		loadMoreAfterAFailure(creditor, R.id.rb_mc_kzrzq, R.id.xlv_mc_kzrzq, InterfaceUtil.MC_KZRZQ_URL);
		loadMoreAfterAFailure(creditor, R.id.rb_mc_zrdzq, R.id.xlv_mc_zrdzq, InterfaceUtil.MC_ZRDZQ_URL);
		loadMoreAfterAFailure(creditor, R.id.rb_mc_gmdzq, R.id.xlv_mc_gmdzq, InterfaceUtil.MC_GMDZQ_URL);
		main.findViewById(R.id.ll_my_invest).performClick();
		MyInvestActivity invest = TestPlatform.awaitNext(main, MyInvestActivity.class);
		loadMoreAfterAFailure(invest, R.id.rb_mi_zbzxm, R.id.xlv_mi_zbzxm, InterfaceUtil.TENDER_PRODUCT_URL);
		loadMoreAfterAFailure(invest, R.id.rb_mi_hkzxm, R.id.xlv_mi_hkzxm, InterfaceUtil.REPAYMENT_PRODUCT_URL);
		loadMoreAfterAFailure(invest, R.id.rb_mi_yhkxm, R.id.xlv_mi_yhkxm, InterfaceUtil.REPAYMENTED_PRODUCT_URL);
	}

	private static boolean onTransferList(String transferAppliId) {
		List<String> ids = new ArrayList<String>();
		// Page size 100 is asked for so a new listing is expected on the first page of this check.
		for (CreditProductData listing : JsonParseUtil.parseCreditProjectList(TestPlatform.get(
				InterfaceUtil.CREDIT_PRODUCT_LIST_URL, "currentPage", "1", "pageSize", "100"))) {
			ids.add(listing.getTransferAppliId());
		}
		return ids.contains(transferAppliId);
	}

	@Test
	public void repaymentAppliedForMovesTheLoanToRepaid() {
		Map<String, Object> instalment = new LinkedHashMap<String, Object>();
		instalment.put("period", 1L);
		instalment.put("repayAmount", 400.0);
		instalment.put("repayDate", System.currentTimeMillis());
		instalment.put("statusCd", 2L);
		Map<String, Object> loan = new LinkedHashMap<String, Object>();
		// Ids are built from the member id so rows from other tests never match this member.
		loan.put("loanId", "L" + member.get("memberId"));
		loan.put("memberId", member.get("memberId"));
		loan.put("productId", "PL" + member.get("memberId"));
		loan.put("projectName", "测试借款");
		loan.put("borrowAmont", 400.0);
		loan.put("period", 1L);
		loan.put("state", "repaying");
		loan.put("instalments", new ArrayList<Object>(List.of(instalment)));
		TestPlatform.store().tables.get("loans").add(loan);

		main.findViewById(R.id.ll_my_refund).performClick();
		MyRefund refund = TestPlatform.awaitNext(main, MyRefund.class);
		ListView due = (ListView) refund.findViewById(R.id.my_invest_listview);
		TestPlatform.waitFor(() -> due.getAdapter() != null && due.getAdapter().getCount() == 3);
		assertTrue("the list loaded first shows selected", ((RadioButton) refund.findViewById(R.id.rb_dhk)).isChecked());
		// Paging past the due list and coming back must reload its first page, as in the
		// receivables and loans lists.
		pageOnThenBack(refund, due, R.id.rb_yhk, R.id.rb_dhk, 3);
		ImageView mark = (ImageView) due.getAdapter().getView(1, null, due).findViewById(R.id.hkbg);
		assertTrue("a due instalment is marked", mark.getVisibility() == View.VISIBLE && mark.getDrawable() != null);
		TestPlatform.online(false);
		// Position 1 is the single due instalment; offline, the confirm tap is expected to fail at
		// once with the repayment-failed toast.
		due.performItemClick(null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_td_confirm).performClick();
		assertEquals("还款失败", ShadowToast.getTextOfLatestToast());
		TestPlatform.online(true);
		due.performItemClick(null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_td_confirm).performClick();
		TestPlatform.awaitNext(refund, RefundHint.class);
		assertEquals("repaid", loan.get("state"));
		// Repaying the 400 instalment takes the balance from 1000 to 600 and moves the loan to
		// repaid.
		assertEquals(600.0, Store.num(member, "balance"), 0.001);

		// RefundAffirm is started directly with a money extra to check that the hint screen shows
		// the same text it was given.
		RefundAffirm affirm = Robolectric.buildActivity(RefundAffirm.class, new Intent().putExtra("money", "400.0")).setup().get();
		affirm.findViewById(R.id.btn_huank).performClick();
		RefundHint hint = TestPlatform.next(affirm);
		assertEquals("400.0", ((TextView) hint.findViewById(R.id.money)).getText().toString());
	}

	@Test
	public void receivablesAndLoansListTheMembersRecords() {
		// Uses the seeded member M1001, whose receivables and loans the assertions expect.
		TestPlatform.prefs().setMemberId("M1001");
		MyGathering gathering = Robolectric.buildActivity(MyGathering.class).setup().get();
		ListView receivables = (ListView) gathering.findViewById(R.id.my_invest_listview_s);
		TestPlatform.waitFor(() -> receivables.getAdapter() != null && receivables.getAdapter().getCount() == 3);
		assertTrue(((RadioButton) gathering.findViewById(R.id.rb_dsk)).isChecked());
		// 月月升5号: 5000 of its 30000, the first of twelve monthly instalments received
		View due = receivables.getAdapter().getView(1, null, receivables);
		assertEquals("期数:2/12", ((TextView) due.findViewById(R.id.status)).getText().toString());
		assertEquals("only a loan's due instalment is marked", View.GONE, due.findViewById(R.id.hkbg).getVisibility());
		assertEquals("39.58元", ((TextView) due.findViewById(R.id.textview_lv)).getText().toString());
		// The expected date is formatted with the app's own ToolUtil, so it matches however the
		// app renders timestamps.
		assertEquals(ToolUtil.getTimeFromTimestamp(1772409600000L, 0), ((TextView) due.findViewById(R.id.textview_sy)).getText().toString());
		gathering.findViewById(R.id.rb_ysk).performClick();
		// The received tab is expected to hold two records, with header and footer making 4.
		TestPlatform.waitFor(() -> receivables.getAdapter().getCount() == 4);
		View received = receivables.getAdapter().getView(1, null, receivables);
		assertEquals("期数:1/12", ((TextView) received.findViewById(R.id.status)).getText().toString());
		assertEquals(ToolUtil.getTimeFromTimestamp(1769817600000L, 0), ((TextView) received.findViewById(R.id.textview_sy)).getText().toString());

		MyBorrowMoney loans = Robolectric.buildActivity(MyBorrowMoney.class).setup().get();
		// The loans screen opens on rb_zbxm; rb_hkxm has to be tapped before its list loads.
		assertTrue(((RadioButton) loans.findViewById(R.id.rb_zbxm)).isChecked());
		ListView loanList = (ListView) loans.findViewById(R.id.my_borrow_listview);
		loans.findViewById(R.id.rb_hkxm).performClick();
		TestPlatform.waitFor(() -> loanList.getAdapter() != null && loanList.getAdapter().getCount() == 3);
		assertEquals("进度:1/3", ((TextView) loanList.getAdapter().getView(1, null, loanList).findViewById(R.id.status)).getText().toString());
	}
}
