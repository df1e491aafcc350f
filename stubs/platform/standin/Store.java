// Stand-in for the lending platform's data: members, products, credit transfers, articles and the
// rest, kept in memory and changed by the app's requests. It starts from stubs/platform/seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Store {
	public final Map<String, List<Map<String, Object>>> tables;
	private String baseUrl = "";

	private Store(Map<String, List<Map<String, Object>>> tables) {
		this.tables = tables;
	}

	static Store fromSeed() {
		Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
		InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8);
		return new Store(gson.fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType()));
	}

	void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	// ---------------------------------------------------------------- answers

	synchronized Object answer(String path, Map<String, String> p) {
		switch (path) {
		case "/query/ad/indexAdList.html":
			return adList(p);
		case "/query/product/mobile/productList":
			return ok(page(strip(table("products"), "repayPlan"), p));
		case "/query/product/mobile/productDetail":
			return productDetail(p);
		case "/query/credit_transfer/creditProductList":
			return ok(page(listings(), p));
		case "/query/credit_transfer/creditProductDetail":
			return creditProductDetail(p);
		case "/login":
			return login(p);
		case "/query/myaccount/mobile/accountTotal":
			return accountTotal(p);
		case "/findBalance.html":
			return balance(p);
		case "/query/myNotice/mobile/unreadCount":
			return unreadCount(p);
		case "/findSMSCode.html":
			return sendSmsCode(p);
		case "/validateSMSCode.html":
			return smsCodeMatches(p) ? ok(null) : fail("短信验证码错误");
		case "/personalregister":
			return register(p);
		case "/findLoginPwd.html":
			return resetPassword(p);
		case "/updateLoginPwd.html":
			return changePassword(p);
		case "/query/product/mobile/productRepayPlan":
			return repayPlan(p);
		case "/query/product/mobile/productInvestRecord":
			return ok(page(productInvestRecords(p.get("productId")), p));
		case "/query/credit_transfer/creditInvestRecord":
			return ok(page(creditInvestRecords(p.get("transferAppliId")), p));
		case "/query/myaccount/mobile/safetycenter":
			return safetyCenter(p);
		case "/paysmssend.html":
			return member(p) == null ? fail("会员不存在") : ok("验证码已发送", map("verifyCode", newCode(payKey(p.get("memberId"), p.get("smsType")))));
		case "/newInvest.html":
			return newInvest(p);
		case "/investOrderCacheRequest.html":
			return orderState(p);
		case "/investOrderCacheDelete.html":
			return orders.remove(p.get("orderId")) == null ? fail("订单不存在") : ok(null);
		case "/buyCredit.html":
			return buyCredit(p);
		case "/doCash.html":
			return moveMoney(p, "4", 1);
		case "/withDraw.html":
			return moveMoney(p, "5", -1);
		case "/query/myaccount/mobile/tradeDetails":
			return ok(page(where("trades", "memberId", p.get("memberId")), p));
		case "/query/myinvest/mobile/tenderProduct":
		case "/query/myinvest/mobile/repaymentProduct":
		case "/query/myinvest/mobile/repaymentedProduct":
		case "/query/myReceivables/mobile/waitReceivables":
		case "/query/myReceivables/mobile/receivables":
			return ok(page(myInvestments(path, p.get("memberId")), p));
		case "/query/mycreditor/mobile/canTransferCreditor":
			return ok(page(transferableCredits(p.get("memberId")), p));
		case "/query/mycreditor/mobile/queryApplyTransferCreditor":
			return transferQuote(p);
		case "/applyCredit.html":
			return applyCredit(p);
		case "/query/mycreditor/mobile/transferedCreditor":
			return ok(page(ownListings(p.get("memberId")), p));
		case "/cancelCredit.html":
			return cancelCredit(p);
		case "/query/mycreditor/mobile/buyCreditor":
			return ok(page(boughtCredits(p.get("memberId")), p));
		case "/query/myloan/mobile/tenderProduct":
		case "/query/myloan/mobile/repayProduct":
		case "/query/myloan/mobile/repayedProduct":
		case "/query/myRepay/mobile/repayProduct":
		case "/query/myRepay/mobile/repayedProduct":
			return ok(page(myLoans(path, p.get("memberId")), p));
		case "/repayApply.html":
			return repay(p);
		case "/query/myNotice/mobile/noticeList":
			return ok(page(where("notices", "memberId", p.get("memberId")), p));
		case "/notice/markread.html":
			return markRead(p);
		case "/findBroProFriends.html":
			return friends(p);
		case "/findBrokerApplyInfo.html":
			return brokerInfo(p);
		case "/brokerapply.html":
			return brokerApply(p);
		case "/mobile/findAllWithdraw.html":
			return brokerages(p);
		case "/findBrokerageOverview.html":
			return brokerageOverview(p);
		case "/borkerageApply.html":
			return brokerageApply(p);
		case "/realNameAuthentication.html":
			return realName(p);
		case "/bindCard.html":
			return bindCard(p);
		case "/query/region/provinceList.html":
			return ok(where("regions", "regionType", "0"));
		case "/query/region/cityList.html":
			return ok(where("regions", "regionPCd", p.get("regionPCd")));
		case "/query/article/notices":
			return ok(page(where("articles", "channelCode", p.get("channelCode")), p));
		case "/personalBorrowApply.html":
			return borrowApply(p, "borrowName", "个人借款");
		case "/companyBorrowApply.html":
			return borrowApply(p, "companyNm", "企业借款");
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- loan applications

	/** Stores a loan application; it then shows among the member's loans being applied for. */
	private Object borrowApply(Map<String, String> p, String nameParam, String kind) {
		Map<String, Object> m = member(p);
		if (m == null) {
			return fail("会员不存在");
		}
		String name = p.get(nameParam);
		double amount = param(p, "borrowAmount");
		double period = param(p, "period");
		if (name == null || name.trim().isEmpty() || p.get("mobile") == null || !(amount > 0) || !(period > 0)) {
			return fail("借款信息不完整");
		}
		Map<String, Object> loan = new LinkedHashMap<String, Object>(p);
		loan.putAll(map("loanId", "L" + (table("loans").size() + 1), "memberId", m.get("memberId"), "productId", "",
				"projectName", kind + "-" + name, "borrowAmont", amount, "yearsRate", 0.0, "period", (long) period,
				"state", "apply", "instalments", new ArrayList<Object>()));
		table("loans").add(loan);
		return ok("申请已提交", null);
	}

	// ---------------------------------------------------------------- messages, friends, real name and card

	private Object markRead(Map<String, String> p) {
		Map<String, Object> notice = find("notices", "noticeId", p.get("ids"));
		if (notice == null) {
			return fail("消息不存在");
		}
		notice.put("readed", 1);
		return ok(null);
	}

	private Object friends(Map<String, String> p) {
		Map<String, Object> m = member(p);
		if (m == null) {
			return fail("会员不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		String code = String.valueOf(m.get("promotionId"));
		for (Map<String, Object> friend : code.isEmpty() ? List.<Map<String, Object>>of() : where("members", "referrer", code)) {
			double brokerage = 0;
			for (Map<String, Object> b : where("brokerages", "friendMemberId", friend.get("memberId"))) {
				brokerage += num(b, "amount");
			}
			rows.add(map("friendRealCd", memberName(friend.get("memberId")), "investCount",
					where("investments", "memberId", friend.get("memberId")).size(), "brokerAmount", round(brokerage)));
		}
		return ok(page(rows, p));
	}

	private Object brokerInfo(Map<String, String> p) {
		Map<String, Object> m = member(p);
		if (m == null) {
			return fail("会员不存在");
		}
		int state = (int) num(m, "brokerState");
		return ok(map("isDisplay", state < 0 ? 1 : 0, "state", Math.max(state, 0), "promotionId",
				state == 1 ? m.get("promotionId") : null));
	}

	private Object brokerApply(Map<String, String> p) {
		Map<String, Object> m = member(p);
		if (m == null || num(m, "brokerState") == 0 || num(m, "brokerState") == 1) {
			return fail(m == null ? "会员不存在" : "已经申请过了");
		}
		m.put("brokerState", 0);
		return ok("申请已提交", null);
	}

	private Object brokerages(Map<String, String> p) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> b : where("brokerages", "memberId", p.get("memberId"))) {
			rows.add(map("friendRealCd", memberName(b.get("friendMemberId")), "amount", b.get("amount"), "status", b.get("status")));
		}
		return ok(page(rows, p));
	}

	private List<Map<String, Object>> withdrawable(String memberId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> b : where("brokerages", "memberId", memberId)) {
			if (num(b, "status") == 0) {
				rows.add(b);
			}
		}
		return rows;
	}

	private Object brokerageOverview(Map<String, String> p) {
		double amount = 0;
		List<Map<String, Object>> open = withdrawable(p.get("memberId"));
		for (Map<String, Object> b : open) {
			amount += num(b, "amount");
		}
		return ok(map("CanWithdrawAmount", round(amount), "CanWithdrawCount", open.size()));
	}

	private Object brokerageApply(Map<String, String> p) {
		List<Map<String, Object>> open = withdrawable(p.get("memberId"));
		if (open.isEmpty()) {
			return fail("没有可提现的佣金");
		}
		for (Map<String, Object> b : open) {
			b.put("status", 3);
		}
		return ok("提现申请已提交", null);
	}

	private Object realName(Map<String, String> p) {
		Map<String, Object> m = member(p);
		String idCard = p.get("idCard");
		if (m == null) {
			return fail("会员不存在");
		}
		if (idCard == null || !validIdCard(idCard)) {
			return fail("身份证号码不正确");
		}
		Map<String, Object> other = find("members", "idCard", idCard.toUpperCase());
		if (other != null && other != m) {
			return fail("该身份证号已被认证");
		}
		m.put("realname", p.get("realNm"));
		m.put("idCard", idCard.toUpperCase());
		return ok("实名认证成功", null);
	}

	/** An 18-digit ID number whose last character is its ISO 7064 check code. */
	static boolean validIdCard(String id) {
		if (!id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
	}

	private Object bindCard(Map<String, String> p) {
		Map<String, Object> m = member(p);
		if (m == null) {
			return fail("会员不存在");
		}
		if (String.valueOf(m.get("realname")).isEmpty()) {
			return fail("请先完成实名认证");
		}
		if (!String.valueOf(m.get("realname")).equals(p.get("realNm"))) {
			return fail("持卡人须与实名认证的姓名一致");
		}
		if (p.get("bankNo") == null || !p.get("bankNo").matches("\\d{16,19}") || find("regions", "regionCd", p.get("cityCd")) == null) {
			return fail("银行卡信息不完整");
		}
		m.put("bankNo", p.get("bankNo"));
		m.put("certifiedOpenAccount", 1);
		return ok("绑卡成功，账户已开通", null);
	}

	// ---------------------------------------------------------------- money, investments, credit, loans

	/** Recharge (direction 1) or withdrawal (direction -1), each checked against its payment code. */
	private Object moveMoney(Map<String, String> p, String smsType, int direction) {
		Map<String, Object> m = member(p);
		double amount = param(p, "amount");
		if (m == null) {
			return fail("会员不存在");
		}
		if (!payCodeMatches(p, smsType, "vCode")) {
			return fail("短信验证码错误");
		}
		if (!(amount > 0)) {
			return fail("金额错误");
		}
		if (direction < 0 && amount > num(m, "balance")) {
			return fail("提现金额大于可提现余额");
		}
		m.put("balance", round(num(m, "balance") + direction * amount));
		trade(m, direction > 0 ? "充值" : "提现", direction * amount);
		return ok(direction > 0 ? "充值成功" : "提现成功", null);
	}

	private static final Map<String, String> INVEST_STATES = Map.of("/query/myinvest/mobile/tenderProduct", "tender",
			"/query/myinvest/mobile/repaymentProduct", "repaying", "/query/myinvest/mobile/repaymentedProduct", "repaid");

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> myInvestments(String path, String memberId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		boolean waiting = path.endsWith("waitReceivables");
		for (Map<String, Object> inv : where("investments", "memberId", memberId)) {
			Map<String, Object> product = find("products", "productId", inv.get("productId"));
			double amount = num(inv, "amount"), total = amount + interest(product, amount);
			double received = num(inv, "receivedPrincipal") + num(inv, "receivedInterest");
			String state = String.valueOf(inv.get("state"));
			// The investment's instalments are its share of the product's plan; those that what it
			// received covers are paid, all of them once it is repaid.
			List<Map<String, Object>> plan = (List<Map<String, Object>>) product.get("repayPlan");
			double share = amount / num(product, "amount"), paidTotal = 0, last = 0;
			int paid = 0;
			while (paid < plan.size() && (state.equals("repaid")
					|| paidTotal + share * num(plan.get(paid), "totalMoney") <= received + 0.005)) {
				last = share * num(plan.get(paid++), "totalMoney");
				paidTotal += last;
			}
			int index = waiting ? paid : paid - 1;
			Map<String, Object> instalment = index >= 0 && index < plan.size() ? plan.get(index) : Map.of();
			Map<String, Object> row = map("projectName", product.get("productNm"), "investAmtount", amount, "investAmount",
					amount, "rate", product.get("rate"), "periodTypeName", (long) num(product, "period")
							+ new String[] { "", "天", "个月", "", "年" }[(int) num(product, "periodType")],
					"businestatus", product.get("statusName"), "repossessedTotal", round(received), "repossessTotal",
					round(total - received), "repossessedPrincipal", inv.get("receivedPrincipal"), "repossessedInterest",
					inv.get("receivedInterest"), "investWay", 1, "periodStr", instalment.get("period"), "receiveTotal",
					round(waiting ? share * num(instalment, "totalMoney") : received - paidTotal + last), "receivableDate",
					num(instalment, "repayDate"));
			if (state.equals(INVEST_STATES.get(path)) || waiting && !state.equals("repaid")
					|| path.endsWith("/receivables") && received > 0) {
				rows.add(row);
			}
		}
		return rows;
	}

	private List<Map<String, Object>> transferableCredits(String memberId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : where("creditRights", "memberId", memberId)) {
			Map<String, Object> product = find("products", "productId", c.get("productId"));
			double amount = num(c, "quantity") * num(product, "unitPrice");
			if (num(c, "quantity") > 0) {
				rows.add(map("creditRightId", c.get("creditRightId"), "productNm", product.get("productNm"), "amount", amount,
						"amountF", fmt(amount), "quantity", c.get("quantity"), "rate", product.get("rate"), "rateP",
						round(num(product, "rate") * 100), "expTime", product.get("tenderEnd"), "expTimeStr",
						day(num(product, "tenderEnd")), "surplusPeriod", product.get("period")));
			}
		}
		return rows;
	}

	private Object transferQuote(Map<String, String> p) {
		Map<String, Object> c = find("creditRights", "creditRightId", p.get("creditRightId"));
		if (c == null) {
			return fail("债权不存在");
		}
		Map<String, Object> product = find("products", "productId", c.get("productId"));
		long held = (long) num(c, "quantity");
		long days = Math.max(1, (System.currentTimeMillis() - (long) num(c, "investTime")) / DAY);
		return ok(map("creditRightId", c.get("creditRightId"), "productNm", product.get("productNm"), "minTenderQuantity", 1,
				"creditQuantity", held, "expTimeStr", day(num(product, "tenderEnd")), "accruedDayCnt", days, "isCanSplitTransfer", 1, "isByDayCalFee", 0,
				"alreadyHoldDayCnt", days, "creditAmt", held * num(product, "unitPrice"), "creditPrice",
				num(product, "unitPrice"), "transFeeRate", TRANSFER_FEE_RATE, "minDisCount", 0.9, "maxDiscount", 1.0,
				"totalInterestAmt", interest(product, held * num(product, "unitPrice")), "interestCalDayCnt", 365));
	}

	static final double TRANSFER_FEE_RATE = 0.005;

	private Object applyCredit(Map<String, String> p) {
		Map<String, Object> c = find("creditRights", "creditRightId", p.get("creditRightId"));
		double qty = param(p, "transferQuantity"), discount = param(p, "transferDiscount");
		if (c == null) {
			return fail("债权不存在");
		}
		if (!(qty >= 1) || qty != Math.floor(qty) || qty > num(c, "quantity")) {
			return fail("转让份数错误");
		}
		if (!(discount >= 0.9 && discount <= 1.0)) {
			return fail("折让比例须在90%到100%之间");
		}
		c.put("quantity", (long) (num(c, "quantity") - qty));
		String id = "TA" + (101 + table("transfers").size());
		table("transfers").add(map("transferAppliId", id, "transferAppliCd", "ZR" + id.substring(2), "creditRightId",
				c.get("creditRightId"), "sellingMemberId", c.get("memberId"), "productId", c.get("productId"), "quantity",
				(long) qty, "nowStock", (long) qty, "transferPrice", round(param(p, "transferPrice") * discount),
				"transferDiscount", discount, "status", 0, "applicationDate", System.currentTimeMillis(), "days", 90));
		return ok("转让申请已提交", null);
	}

	private List<Map<String, Object>> ownListings(String memberId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> t : where("transfers", "sellingMemberId", memberId)) {
			int status = (int) num(t, "status");
			long sold = (long) (num(t, "quantity") - num(t, "nowStock"));
			int transferStatus = status == 0 ? 1 : status == STATUS_CANCELLED ? 3 : 4;
			rows.add(0, map("transferAppliId", t.get("transferAppliId"), "productNm",
					find("products", "productId", t.get("productId")).get("productNm"), "amountF",
					fmt(num(t, "quantity") * num(t, "transferPrice")), "dealAmountF", fmt(sold * num(t, "transferPrice")),
					"transferStatus", transferStatus, "transferStatusNm", new String[] { "", "转让中", "", "已撤销", "已转完" }[transferStatus],
					"quantity", t.get("quantity"), "nowStock", t.get("nowStock"), "buyMemberCnt",
					where("creditPurchases", "transferAppliId", t.get("transferAppliId")).size()));
		}
		return rows;
	}

	private Object cancelCredit(Map<String, String> p) {
		Map<String, Object> t = find("transfers", "transferAppliId", p.get("transferApplyId"));
		if (t == null || num(t, "status") != 0) {
			return fail("该转让不能撤销");
		}
		t.put("status", STATUS_CANCELLED);
		Map<String, Object> c = find("creditRights", "creditRightId", t.get("creditRightId"));
		if (c != null) {
			c.put("quantity", (long) (num(c, "quantity") + num(t, "nowStock")));
		}
		return ok("撤销成功", null);
	}

	private List<Map<String, Object>> boughtCredits(String memberId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> b : where("creditPurchases", "memberId", memberId)) {
			Map<String, Object> t = find("transfers", "transferAppliId", b.get("transferAppliId"));
			double value = num(b, "buyingQuantity") * num(find("products", "productId", b.get("productId")), "unitPrice");
			rows.add(0, map("productNm", find("products", "productId", b.get("productId")).get("productNm"), "buyCreditAmt",
					value, "buyCreditAmtF", fmt(value), "dealCreditAmt", b.get("cost"), "dealCreditAmtF", fmt(num(b, "cost")),
					"buyCreditRate", b.get("rate"), "dealCreditTime", b.get("transactionDate"), "dealCreditTimeStr",
					day(num(b, "transactionDate")),
					"transferAppliId", t.get("transferAppliId")));
		}
		return rows;
	}

	/** The member's loans by state, or, for the myRepay paths, their instalments. */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> myLoans(String path, String memberId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		String state = path.endsWith("tenderProduct") ? "apply" : path.endsWith("repayProduct") ? "repaying" : "repaid";
		for (Map<String, Object> loan : where("loans", "memberId", memberId)) {
			List<Map<String, Object>> instalments = (List<Map<String, Object>>) loan.getOrDefault("instalments", List.of());
			double paid = 0, due = 0;
			int paidCount = 0;
			for (Map<String, Object> i : instalments) {
				if (num(i, "statusCd") == 3) {
					paidCount++;
					paid += num(i, "repayAmount");
				} else {
					due += num(i, "repayAmount");
				}
				boolean isPaid = num(i, "statusCd") == 3;
				if (path.startsWith("/query/myRepay") && isPaid == path.endsWith("repayedProduct")) {
					rows.add(map("projectName", loan.get("projectName"), "investWay", 1, "borrowAmont", loan.get("borrowAmont"),
							"repayAmount", i.get("repayAmount"), "repayDate", i.get("repayDate"), "periodStr",
							(long) num(i, "period") + "/" + instalments.size(), "statusCd", i.get("statusCd"), "statusName",
							isPaid ? "已还款" : "待还款", "period", i.get("period"), "productId", loan.get("productId")));
				}
			}
			if (path.startsWith("/query/myloan") && state.equals(loan.get("state"))) {
				rows.add(map("projectName", loan.get("projectName"), "investWay", 1, "borrowAmont", loan.get("borrowAmont"),
						"yearsRate", loan.get("yearsRate"), "investRate", "审核中", "periodStr", loan.get("period") + "个月",
						"repayPeroidStr", paidCount + "/" + instalments.size(), "restoredTotal", round(paid), "restoreTotal", round(due),
						"restoredPrincipal", round(num(loan, "borrowAmont") * (due == 0 ? 1 : paid / (paid + due))),
						"restoredInterest", round(Math.max(0, paid - num(loan, "borrowAmont")))));
			}
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	private Object repay(Map<String, String> p) {
		Map<String, Object> m = member(p);
		Map<String, Object> loan = find("loans", "productId", p.get("productId"));
		if (m == null || loan == null || !m.get("memberId").equals(loan.get("memberId"))) {
			return fail("借款不存在");
		}
		Map<String, Object> due = null;
		for (Map<String, Object> i : (List<Map<String, Object>>) loan.get("instalments")) {
			if (num(i, "period") == param(p, "period") && num(i, "statusCd") == 2) {
				due = i;
			}
		}
		if (due == null) {
			return fail("该期不需还款");
		}
		if (num(due, "repayAmount") > num(m, "balance")) {
			return fail("账户余额不足，请先充值");
		}
		m.put("balance", round(num(m, "balance") - num(due, "repayAmount")));
		due.put("statusCd", 3);
		trade(m, "还款", -num(due, "repayAmount"));
		boolean allPaid = true;
		for (Map<String, Object> i : (List<Map<String, Object>>) loan.get("instalments")) {
			allPaid &= num(i, "statusCd") == 3;
		}
		if (allPaid) {
			loan.put("state", "repaid");
		}
		return ok("还款成功", null);
	}

	// ---------------------------------------------------------------- investing

	private final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();

	/** Where a payment SMS code for a member and a purpose is kept. */
	public static String payKey(String memberId, String smsType) {
		return "pay:" + memberId + ":" + smsType;
	}

	private boolean payCodeMatches(Map<String, String> p, String smsType, String codeParam) {
		String code = smsCodes.get(payKey(p.get("memberId"), smsType));
		return code != null && code.equals(p.get(codeParam));
	}

	private Object repayPlan(Map<String, String> p) {
		Map<String, Object> product = find("products", "productId", p.get("productId"));
		if (product == null) {
			return fail("项目不存在");
		}
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> plan = (List<Map<String, Object>>) product.get("repayPlan");
		return ok(page(plan, p));
	}

	private String memberName(Object memberId) {
		Map<String, Object> m = find("members", "memberId", memberId);
		String name = m == null ? "" : String.valueOf(m.get("realname"));
		return name.isEmpty() && m != null ? String.valueOf(m.get("phone")) : name;
	}

	private List<Map<String, Object>> productInvestRecords(String productId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> inv : where("investments", "productId", productId)) {
			rows.add(0, map("seqNo", inv.get("investId"), "investMember", memberName(inv.get("memberId")), "investTime",
					inv.get("investTime"), "investAmount", inv.get("amount")));
		}
		return rows;
	}

	private List<Map<String, Object>> creditInvestRecords(String transferAppliId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> buy : where("creditPurchases", "transferAppliId", transferAppliId)) {
			rows.add(0, map("transactionDate", buy.get("transactionDate"), "buyingMemberNm", memberName(buy.get("memberId")),
					"buyingQuantity", buy.get("buyingQuantity")));
		}
		return rows;
	}

	private Object safetyCenter(Map<String, String> p) {
		Map<String, Object> m = member(p);
		if (m == null) {
			return fail("会员不存在");
		}
		// certifiedPassor 0: the safety centre's password row stays the way to change the login password
		return ok(map("realname", m.get("realname"), "phone", m.get("phone"), "bankNo", m.get("bankNo"), "certifiedPassor", 0,
				"certifiedPhone", 1, "certifiedOpenAccount", m.get("certifiedOpenAccount")));
	}

	private Object newInvest(Map<String, String> p) {
		Map<String, Object> m = member(p);
		Map<String, Object> product = find("products", "productId", p.get("productId"));
		double amount = param(p, "amount");
		long quantity = (long) param(p, "quantity");
		if (m == null || product == null) {
			return fail("会员或项目不存在");
		}
		if (!payCodeMatches(p, "2", "vCode")) {
			return fail("短信验证码错误");
		}
		if (num(product, "status") != 30 && num(product, "status") != 31) {
			return fail("项目不在投标中");
		}
		if (!(quantity > 0) || amount != quantity * num(product, "unitPrice")) {
			return fail("投资金额错误");
		}
		if (quantity > num(product, "quantity") - num(product, "castQuantity")) {
			return fail("投资金额大于可投余额");
		}
		if (amount > num(m, "balance")) {
			return fail("账户余额不足");
		}
		String orderId = "O" + (orders.size() + table("investments").size() + 1);
		orders.put(orderId, map("orderId", orderId, "memberId", m.get("memberId"), "productId", product.get("productId"),
				"quantity", quantity, "amount", amount, "state", 0));
		return ok("订单处理中，请稍候", map("orderId", orderId));
	}

	/** A pending order is carried out the first time the app asks after it. */
	private Object orderState(Map<String, String> p) {
		Map<String, Object> order = orders.get(p.get("orderId"));
		if (order == null) {
			return fail("订单不存在");
		}
		if (num(order, "state") == 0) {
			Map<String, Object> m = find("members", "memberId", order.get("memberId"));
			Map<String, Object> product = find("products", "productId", order.get("productId"));
			double amount = num(order, "amount");
			long quantity = (long) num(order, "quantity");
			if (amount > num(m, "balance") || quantity > num(product, "quantity") - num(product, "castQuantity")) {
				order.put("state", 2);
				return envelope(2, "余额或可投份额不足，订单已取消", null);
			}
			m.put("balance", round(num(m, "balance") - amount));
			product.put("castQuantity", (long) num(product, "castQuantity") + quantity);
			long now = System.currentTimeMillis();
			String investId = "I" + (table("investments").size() + 1);
			table("investments").add(map("investId", investId, "memberId", m.get("memberId"), "productId",
					product.get("productId"), "quantity", quantity, "amount", amount, "investTime", now, "state", "tender",
					"receivedPrincipal", 0.0, "receivedInterest", 0.0));
			table("creditRights").add(map("creditRightId", "C" + investId, "memberId", m.get("memberId"), "productId",
					product.get("productId"), "quantity", quantity, "investTime", now));
			trade(m, "投资", -amount);
			order.put("state", 1);
		}
		return envelope((int) num(order, "state"), num(order, "state") == 1 ? "投资成功" : "订单已取消", null);
	}

	/** One line of the member's fund ledger. */
	void trade(Map<String, Object> m, String type, double amount) {
		table("trades").add(0, map("memberId", m.get("memberId"), "accountCd", m.get("memberId"), "itemTypeNm", type,
				"itemAmount", round(amount), "rollInout", amount >= 0 ? 1 : 2, "currentBalance", fmt(num(m, "balance")),
				"tradeDateStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
				"statusNm", "成功", "remark", type));
	}

	private Object buyCredit(Map<String, String> p) {
		Map<String, Object> m = member(p);
		Map<String, Object> t = find("transfers", "transferAppliId", p.get("transferApplyId"));
		double qty = param(p, "buyingQuantity");
		if (m == null || t == null) {
			return fail("会员或转让项目不存在");
		}
		if (!payCodeMatches(p, "6", "mobileCode")) {
			return fail("短信验证码错误");
		}
		if (num(t, "status") != 0 || String.valueOf(t.get("sellingMemberId")).equals(m.get("memberId"))) {
			return fail("该转让项目不可购买");
		}
		if (!(qty >= 1) || qty != Math.floor(qty) || qty > num(t, "nowStock")) {
			return fail("购买份数错误或大于可购份数");
		}
		double cost = round(qty * num(t, "transferPrice"));
		if (cost > num(m, "balance")) {
			return fail("账户余额不足");
		}
		Map<String, Object> seller = find("members", "memberId", t.get("sellingMemberId"));
		m.put("balance", round(num(m, "balance") - cost));
		seller.put("balance", round(num(seller, "balance") + cost));
		t.put("nowStock", (long) (num(t, "nowStock") - qty));
		if (num(t, "nowStock") == 0) {
			t.put("status", STATUS_SOLD_OUT);
		}
		long now = System.currentTimeMillis();
		table("creditPurchases").add(map("transferAppliId", t.get("transferAppliId"), "memberId", m.get("memberId"),
				"productId", t.get("productId"), "buyingQuantity", (long) qty, "transactionDate", now, "cost", cost,
				"rate", find("products", "productId", t.get("productId")).get("rate")));
		table("creditRights").add(map("creditRightId", "CB" + table("creditPurchases").size(), "memberId", m.get("memberId"),
				"productId", t.get("productId"), "quantity", (long) qty, "investTime", now));
		trade(m, "购买债权", -cost);
		trade(seller, "转让债权", cost);
		return ok("购买成功", null);
	}

	// ---------------------------------------------------------------- SMS codes and passwords

	private final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
	private final java.util.Random random = new java.util.Random();

	/** The last SMS code sent to a phone (or a member, for payment codes). */
	public synchronized String smsCode(String to) {
		return smsCodes.get(to);
	}

	private String newCode(String to) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(to, code);
		return code;
	}

	private Object sendSmsCode(Map<String, String> p) {
		String mobile = p.get("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return envelope(1, "手机号格式不正确", map());
		}
		if ("reset.pwd.send.mCheckCode".equals(p.get("module")) && find("members", "phone", mobile) == null) {
			return envelope(1, "该手机号尚未注册", map());
		}
		return ok("验证码已发送", map("verifyCode", newCode(mobile)));
	}

	private boolean smsCodeMatches(Map<String, String> p) {
		String code = smsCodes.get(p.get("mobile"));
		return code != null && code.equals(p.get("mCheckCode"));
	}

	private Object register(Map<String, String> p) {
		if (!smsCodeMatches(p)) {
			return fail("短信验证码错误");
		}
		if (find("members", "phone", p.get("mobile")) != null) {
			return fail("该手机号已注册");
		}
		String memberId = "M" + (1001 + table("members").size());
		table("members").add(map("memberId", memberId, "phone", p.get("mobile"), "password", p.get("password"),
				"realname", "", "idCard", "", "bankNo", "", "balance", 0.0, "frzBalance", 0.0, "certifiedOpenAccount", 0,
				"promotionId", "", "brokerState", -1, "referrer", p.getOrDefault("promotionId", "")));
		smsCodes.remove(p.get("mobile"));
		return ok("注册成功", map("memberId", memberId));
	}

	private Object resetPassword(Map<String, String> p) {
		Map<String, Object> member = find("members", "phone", p.get("mobile"));
		if (member == null || !smsCodeMatches(p)) {
			return fail(member == null ? "该手机号尚未注册" : "短信验证码错误");
		}
		member.put("password", p.get("newPwd"));
		smsCodes.remove(p.get("mobile"));
		return ok("密码已重置", null);
	}

	private Object changePassword(Map<String, String> p) {
		Map<String, Object> member = member(p);
		if (member == null || !String.valueOf(member.get("password")).equals(p.get("oldPwd"))) {
			return fail("原密码错误");
		}
		member.put("password", p.get("newPwd"));
		return ok("密码修改成功", map("memberId", member.get("memberId")));
	}

	// ---------------------------------------------------------------- members and accounts

	private Object login(Map<String, String> p) {
		Map<String, Object> member = find("members", "phone", p.get("mobile"));
		if (member == null || !String.valueOf(member.get("password")).equals(p.get("password"))) {
			return fail("手机号或密码错误");
		}
		return ok("登录成功", map("memberId", member.get("memberId")));
	}

	public Map<String, Object> member(Map<String, String> p) {
		return find("members", "memberId", p.get("memberId"));
	}

	/** Interest a product pays on an amount over its whole term. */
	static double interest(Map<String, Object> product, double amount) {
		double period = num(product, "period");
		int periodType = (int) num(product, "periodType");
		double years = periodType == 1 ? period / 365 : periodType == 2 ? period / 12 : period;
		return Math.round(amount * num(product, "rate") * years * 100) / 100.0;
	}

	private Object accountTotal(Map<String, String> p) {
		if (member(p) == null) {
			return fail("会员不存在");
		}
		double expectCapital = 0, expectInterest = 0, totalIncome = 0, totalInvestAmount = 0;
		List<Map<String, Object>> investments = where("investments", "memberId", p.get("memberId"));
		for (Map<String, Object> inv : investments) {
			Map<String, Object> product = find("products", "productId", inv.get("productId"));
			totalInvestAmount += num(inv, "amount");
			totalIncome += num(inv, "receivedInterest");
			if (!"repaid".equals(inv.get("state"))) {
				expectCapital += num(inv, "amount") - num(inv, "receivedPrincipal");
				expectInterest += interest(product, num(inv, "amount")) - num(inv, "receivedInterest");
			}
		}
		for (Map<String, Object> b : where("creditPurchases", "memberId", p.get("memberId"))) {
			Map<String, Object> product = find("products", "productId", b.get("productId"));
			double value = num(b, "buyingQuantity") * num(product, "unitPrice");
			expectCapital += value;
			expectInterest += interest(product, value);
		}
		return ok(map("expectCapital", round(expectCapital), "expectInterest", round(expectInterest), "totalIncome",
				round(totalIncome), "totalInvestAmount", round(totalInvestAmount), "totalInvest", investments.size()));
	}

	private Object balance(Map<String, String> p) {
		Map<String, Object> m = member(p);
		if (m == null) {
			return fail("会员不存在");
		}
		double balance = num(m, "balance"), frozen = num(m, "frzBalance");
		return ok(map("balance", fmt(balance), "frzBalance", fmt(frozen), "accountBalance", fmt(balance + frozen),
				"withdrawBalance", fmt(balance)));
	}

	private Object unreadCount(Map<String, String> p) {
		int count = 0;
		for (Map<String, Object> n : where("notices", "memberId", p.get("memberId"))) {
			if (num(n, "readed") == 0) {
				count++;
			}
		}
		return ok(count);
	}

	private Object adList(Map<String, String> p) {
		List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> ad : where("ads", "channelCode", p.get("channelCode"))) {
			Map<String, Object> row = new LinkedHashMap<String, Object>(ad);
			row.put("attachmentPath", baseUrl + "/img");
			ads.add(row);
		}
		return ok(ads);
	}

	private Object productDetail(Map<String, String> p) {
		Map<String, Object> product = find("products", "productId", p.get("productId"));
		return product == null ? fail("项目不存在") : ok(strip(List.of(product), "repayPlan").get(0));
	}

	/** Listings still on sale or sold out; cancelled ones leave the list. */
	private List<Map<String, Object>> listings() {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> t : table("transfers")) {
			if (num(t, "status") != STATUS_CANCELLED) {
				rows.add(listing(t));
			}
		}
		return rows;
	}

	private Map<String, Object> listing(Map<String, Object> t) {
		Map<String, Object> product = find("products", "productId", t.get("productId"));
		Map<String, Object> seller = find("members", "memberId", t.get("sellingMemberId"));
		Map<String, Object> row = new LinkedHashMap<String, Object>(product);
		row.remove("repayPlan");
		row.remove("status");
		row.remove("quantity");
		row.putAll(t);
		row.put("transferredRate", product.get("rate"));
		row.put("statusName", num(t, "status") == 0 ? "转让中" : "已转完");
		row.put("sellingMemberNm", seller.get("realname"));
		row.put("sellingMemberPhone", seller.get("phone"));
		row.put("nextRepaymentDate", num(t, "applicationDate") + 30L * DAY);
		return row;
	}

	private Object creditProductDetail(Map<String, String> p) {
		Map<String, Object> t = find("transfers", "transferAppliId", p.get("transferAppliId"));
		return t == null ? fail("转让项目不存在") : ok(listing(t));
	}

	// ---------------------------------------------------------------- helpers

	static final long DAY = 86400000L;
	static final int STATUS_CANCELLED = 24;
	static final int STATUS_SOLD_OUT = 25;

	List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
	}

	public Map<String, Object> find(String table, String key, Object value) {
		for (Map<String, Object> row : table(table)) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	public List<Map<String, Object>> where(String table, String key, Object value) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : table(table)) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static List<Map<String, Object>> strip(List<Map<String, Object>> rows, String key) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			Map<String, Object> copy = new LinkedHashMap<String, Object>(row);
			copy.remove(key);
			out.add(copy);
		}
		return out;
	}

	public static double num(Map<String, Object> row, String key) {
		Object v = row.get(key);
		return v instanceof Number ? ((Number) v).doubleValue() : v == null || "".equals(v) ? 0 : Double.parseDouble(v.toString());
	}

	private static double param(Map<String, String> p, String key) {
		try {
			return Double.parseDouble(p.get(key));
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String day(double millis) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) millis));
	}

	static String fmt(double v) {
		return String.format(java.util.Locale.ROOT, "%.2f", v);
	}

	private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
		int pageSize = (int) Math.max(1, param(p, "pageSize") > 0 ? param(p, "pageSize") : 10);
		int currentPage = (int) Math.max(1, param(p, "currentPage") > 0 ? param(p, "currentPage") : 1);
		int from = Math.min(rows.size(), (currentPage - 1) * pageSize);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("records", new ArrayList<Map<String, Object>>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
		data.put("currentPage", currentPage);
		data.put("pageSize", pageSize);
		data.put("totalCount", rows.size());
		data.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
		return data;
	}

	static Map<String, Object> envelope(int status, String msg, Object data) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", status);
		answer.put("msg", msg);
		answer.put("data", data);
		return answer;
	}

	private static Map<String, Object> ok(Object data) {
		return envelope(0, "成功", data);
	}

	private static Map<String, Object> ok(String msg, Object data) {
		return envelope(0, msg, data);
	}

	private static Map<String, Object> fail(String msg) {
		return envelope(-1, msg, null);
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	/** A small solid PNG for an ad picture, in the colour its seed row names. */
	byte[] image(String name) {
		Map<String, Object> ad = find("ads", "attachmentNm", name);
		if (ad == null) {
			return null;
		}
		int rgb = Integer.parseInt((String) ad.get("color"), 16);
		int w = 64, h = 32;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < h; y++) {
				z.write(0);
				for (int x = 0; x < w; x++) {
					z.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(png, "IDAT", raw.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		for (long v : new long[] { data.length, -1, crc.getValue() }) {
			if (v == -1) {
				png.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
				png.writeBytes(data);
			} else {
				png.writeBytes(new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v });
			}
		}
	}
}
