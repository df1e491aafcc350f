package com.quatenex.longeapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.McZrdzqAdapter;
import com.quatenex.longeapp.adapter.MyNewsAdapter;
import com.quatenex.longeapp.entity.AccountData;
import com.quatenex.longeapp.entity.McZrdzqData;
import com.quatenex.longeapp.entity.ZbzxmData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/** The input, code, parsing and money rules that the forms and lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void phoneNumbers() {
		assertTrue(ValidateUtil.isMobilePhoneNumber("13800138000"));
		assertFalse(ValidateUtil.isMobilePhoneNumber("12800138000"));
		assertFalse(ValidateUtil.isMobilePhoneNumber("1380013800"));
		assertFalse(ValidateUtil.isMobilePhoneNumber(null));
		assertTrue(ValidateUtil.isFixedPhoneNumber("010-62345678"));
		assertTrue(ValidateUtil.isFixedPhoneNumber("62345678"));
		assertFalse(ValidateUtil.isFixedPhoneNumber("010-0234"));
	}

	@Test
	public void idNumbersCheckTheirCheckDigit() {
		assertTrue(ValidateUtil.isIDNumber("11010519491231002X"));
		assertTrue(ValidateUtil.isIDNumber("11010519491231002x"));
		assertFalse(ValidateUtil.isIDNumber("110105194912310021"));
		assertTrue(ValidateUtil.isIDNumber("110105491231002"));
		assertFalse(ValidateUtil.isIDNumber("1101054912310"));
	}

	@Test
	public void chineseNames() {
		assertTrue(ValidateUtil.isChinese('张'));
		assertFalse(ValidateUtil.isChinese('a'));
		assertTrue(ValidateUtil.checkNameChese("张三"));
		assertFalse(ValidateUtil.checkNameChese("张3"));
		assertFalse(ValidateUtil.checkNameChese(""));
	}

	@Test
	public void imageCodeIsRedrawnWithEachBitmap() {
		Bitmap first = ImageCodeUtil.getInstance().createBitmap();
		String code = ImageCodeUtil.getInstance().getCode();
		assertEquals(4, code.length());
		assertTrue(code.matches("[2-9A-Z]{4}"));
		assertTrue(first.getWidth() > 0 && first.getHeight() > 0);
		boolean changed = false;
		for (int i = 0; i < 10 && !changed; i++) {
			ImageCodeUtil.getInstance().createBitmap();
			changed = !code.equals(ImageCodeUtil.getInstance().getCode());
		}
		assertTrue(changed);
	}

	@Test
	public void jsonUtilsReadsTheEnvelopeAndRejectsBadJson() {
		String json = "{\"status\":0,\"msg\":\"\",\"data\":{\"records\":[{\"projectName\":\"A\",\"readed\":1}],"
				+ "\"CanWithdrawAmount\":12.5}}";
		JsonResult<ZbzxmData> list = JsonUtils.fromJson(json, new TypeToken<JsonResult<ZbzxmData>>() {});
		assertEquals("A", list.getData().getRecords().get(0).getProjectName());
		assertEquals(1, list.getData().getRecords().get(0).getReaded());
		JsonResult<AccountData> account = JsonUtils.fromJson(json, new TypeToken<JsonResult<AccountData>>() {});
		assertEquals(new BigDecimal("12.5"), account.getData().getCanWithdrawAmount());
		assertNull(JsonUtils.fromJson("{not json", new TypeToken<JsonResult<ZbzxmData>>() {}));
	}

	@Test
	public void parsersTakeWhatARecordLacksAsZeroOrEmpty() throws Exception {
		String lacking = "{\"status\":0,\"msg\":\"\",\"data\":{\"records\":[{\"productNm\":\"A\"}]}}";
		assertEquals(0, BigDecimal.ZERO.compareTo(JsonParseUtil.parseTradeDetailList(lacking).get(0).getItemAmount()));
		assertEquals(0, BigDecimal.ZERO.compareTo(JsonParseUtil.parseKzrzqDatas(lacking).get(0).getAmount()));
		assertEquals("A", JsonParseUtil.parseGmdzqDatas(lacking).get(0).getProductNm());
		assertEquals("A", JsonParseUtil.parseAtcDatas("{\"status\":0,\"data\":{\"productNm\":\"A\"}}").getProductNm());
		assertEquals("0", JsonParseUtil.findpsw("{\"status\":0,\"msg\":\"已发送\"}").get("status"));
		assertEquals("-1", JsonParseUtil.findpsw("{\"status\":-1,\"msg\":\"未注册\"}").get("status"));
		assertEquals("-1", JsonParseUtil.parseCaptcha("{\"status\":-1,\"msg\":\"已注册\"}").get("status"));
	}

	@Test
	public void aSecondWaitDialogClosesTheFirst() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		DialogUtil.showWaitDialog(screen);
		Dialog first = ShadowDialog.getLatestDialog();
		DialogUtil.showWaitDialog(screen);
		assertFalse(first.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		DialogUtil.cancelWaitDialog();
	}

	private static List<ZbzxmData.Records> records(String rows) {
		return JsonUtils.fromJson("{\"status\":0,\"data\":{\"records\":[" + rows + "]}}",
				new TypeToken<JsonResult<ZbzxmData>>() {}).getData().getRecords();
	}

	@Test
	public void recycledRowsShowTheirOwnState() {
		Context context = RuntimeEnvironment.getApplication();
		McZrdzqData open = new McZrdzqData();
		open.setTransferStatus(1);
		open.setQuantity(10);
		McZrdzqData closed = new McZrdzqData();
		closed.setTransferStatus(3);
		closed.setQuantity(10);
		McZrdzqAdapter transfers = new McZrdzqAdapter(context, Arrays.asList(open, closed));
		View row = transfers.getView(0, null, null);
		assertFalse(transfers.getView(1, row, null).findViewById(R.id.btn_zrdzq_apply).hasOnClickListeners());

		MyNewsAdapter news = new MyNewsAdapter(context, records("{\"readed\":0},{\"readed\":1}"));
		row = news.getView(0, null, null);
		TextView title = (TextView) news.getView(1, row, null).findViewById(R.id.news_title);
		assertEquals(context.getResources().getColor(R.color.black), title.getCurrentTextColor());
	}

	@Test
	public void interestByRepayMethod() {
		// 10 shares of 100 at 12% for 12 months, interest monthly: 120
		assertEquals(0, new BigDecimal("120").compareTo(CaculateUtil.getTotalInterest(100, 10, 0.12, 12,
				CaculateUtil.PERIOD_TYPE_MONTH, 2)));
		// quarterly over 12 months: 4 quarters of 30
		assertEquals(0, new BigDecimal("120").compareTo(CaculateUtil.getTotalInterest(100, 10, 0.12, 12,
				CaculateUtil.PERIOD_TYPE_MONTH, 3)));
		// equal instalments pay less than simple interest on the whole sum
		BigDecimal equal = CaculateUtil.getTotalInterest(100, 10, 0.12, 12, CaculateUtil.PERIOD_TYPE_MONTH, 4);
		assertTrue(equal.compareTo(new BigDecimal("60")) > 0 && equal.compareTo(new BigDecimal("120")) < 0);
		// a transfer over 365 days at 10% on 1000
		assertEquals(0, new BigDecimal("100").compareTo(CaculateUtil.getTransTotalInterest(100, 10, 0.1, 365)));
	}

	@Test
	public void numbersProgressAndLengths() {
		assertEquals("12345.68", ToolUtil.getFormatNum(12345.678, 0));
		assertEquals("12345678.9", ToolUtil.getFormatNum(12345678.9, 0));
		assertEquals("10000000", ToolUtil.getFormatNum(1e7, 0));
		assertEquals("3", ToolUtil.getFormatNum(30000, 1));
		assertEquals(75.0f, ToolUtil.getProgress(200, 50), 0.001);
		assertEquals(25.0f, ToolUtil.getProgress(200L, 50L), 0.001);
		assertTrue(ToolUtil.isDivisible(300, 100));
		assertFalse(ToolUtil.isDivisible(250, 100));
		assertTrue(StringUtil.isStrNull(" null "));
		assertEquals(3, StringUtil.getStrLengthByEN("a中"));
		assertEquals("138****8000", StringUtil.hideStrByPosition("13800138000", "*", 3, 4));
		assertEquals(8.5, ToolUtil.getPercentFromDouble(0.085), 0.0001);
	}
}
