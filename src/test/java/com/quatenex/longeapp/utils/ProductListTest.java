package com.quatenex.longeapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatenex.longeapp.TestPlatform;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.entity.ProductData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The product lists and details as the app fetches and parses them from the platform. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

	@Before
	public void startPlatform() {
		TestPlatform.begin();
	}

	@Test
	public void productListPagesThroughTheSeededProducts() {
		List<ProductData> page1 = JsonParseUtil.parseProjectList(TestPlatform.get(InterfaceUtil.PRODUCT_LIST_URL,
				"currentPage", "1", "pageSize", "5"));
		List<ProductData> page2 = JsonParseUtil.parseProjectList(TestPlatform.get(InterfaceUtil.PRODUCT_LIST_URL,
				"currentPage", "2", "pageSize", "5"));
		List<ProductData> page3 = JsonParseUtil.parseProjectList(TestPlatform.get(InterfaceUtil.PRODUCT_LIST_URL,
				"currentPage", "3", "pageSize", "5"));
		assertEquals(5, page1.size());
		assertEquals("稳盈1号", page1.get(0).getProductNm());
		assertEquals(2, page2.size());
		assertEquals("新手专享7号", page2.get(1).getProductNm());
		assertEquals(0, page3.size());
	}

	@Test
	public void detailsCarryWhatTheDetailScreensRead() {
		ProductData product = JsonParseUtil.parseProjectDetail(TestPlatform.get(InterfaceUtil.PRODUCT_DETAIL_URL,
				"productId", "P001"));
		assertEquals(1000, product.getQuantity());
		assertEquals(100.0, product.getUnitPrice(), 0);
		List<CreditProductData> credits = JsonParseUtil.parseCreditProjectList(TestPlatform.get(
				InterfaceUtil.CREDIT_PRODUCT_LIST_URL, "currentPage", "1", "pageSize", "5"));
		assertEquals(5, credits.size());
		CreditProductData credit = JsonParseUtil.parseCreditProductDetail(TestPlatform.get(
				InterfaceUtil.CREDIT_PRODUCT_DETAIL_URL, "transferAppliId", credits.get(0).getTransferAppliId()));
		assertEquals(credits.get(0).getProductNm(), credit.getProductNm());
		assertTrue(credit.getNowStock() > 0);
	}

	@Test
	public void refusedRequestReachesTheFailureBranch() {
		String answer = TestPlatform.get(InterfaceUtil.PRODUCT_DETAIL_URL, "productId", "nope");
		assertEquals("-1", JsonParseUtil.parseBooleanJson(answer).get("status"));
		assertEquals("项目不存在", JsonParseUtil.parseBooleanJson(answer).get("msg"));
		assertEquals(0, JsonParseUtil.parseProjectList(answer).size());
	}
}
