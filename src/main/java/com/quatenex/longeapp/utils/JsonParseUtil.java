/*
 * Turns the server's JSON response text into entity objects, lists and string maps for the app.
 * Most parsers follow one path: build a JSONObject from the text, read the top-level "status",
 * and, when the status allows, read the "data" object or its "records" array and copy each field
 * into a new entity through its setters. The methods are static, keep no state between calls and
 * can be called in any order. The list, detail and map parsers catch JSONException, print it and
 * return whatever they had built. The account and password parsers declare JSONException instead,
 * so their callers must handle malformed text.
 */
package com.quatenex.longeapp.utils;

import com.quatenex.longeapp.entity.ApplyTransferCreditor;
import com.quatenex.longeapp.entity.Balance;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.entity.ImageAdData;
import com.quatenex.longeapp.entity.InvestRecordData;
import com.quatenex.longeapp.entity.McGmdzqData;
import com.quatenex.longeapp.entity.McKzrzqData;
import com.quatenex.longeapp.entity.McZrdzqData;
import com.quatenex.longeapp.entity.MemberData;
import com.quatenex.longeapp.entity.MiHkzxmData;
import com.quatenex.longeapp.entity.MiYhkxmData;
import com.quatenex.longeapp.entity.MiZbzxmData;
import com.quatenex.longeapp.entity.NoticeData;
import com.quatenex.longeapp.entity.ProductData;
import com.quatenex.longeapp.entity.RepayPlanData;
import com.quatenex.longeapp.entity.TradeDetailData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner comments group the parsers: project lists and details, transfer items, repay plans and
 * invest records, shared status maps, account flows, fund trades, and investment-management lists.
 * Each parser takes the raw response text and builds a new result on every call.
 */
public class JsonParseUtil {

    JSONArray array = null;

    // ================= 标的 =====================
    // 解析标的列表
    public static List<ProductData> parseProjectList(String str) {
        // The list is created before parsing begins. When the text is malformed or the status is
        // -1, the caller gets an empty list rather than null.
        List<ProductData> products = new ArrayList<ProductData>();
        try {
            // The JSONObject constructor throws JSONException for text that is not a JSON object.
            // Control then jumps straight to the catch, and the method returns the empty list.
            JSONObject responseJO = new JSONObject(str);

            // optInt returns 0 when "status" is missing or not numeric, so a response with no
            // status is parsed like a success. Only the exact value -1 skips the records. For
            // example, status 1 parses the records, and status -1 returns an empty list.
            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {

                JSONObject dataJO = responseJO.optJSONObject("data");
                // Once the status is not -1, the code expects "data" to be an object holding a
                // "records" array. The opt methods return null when either is absent. The
                // NullPointerException that follows is not a JSONException, so this catch does not
                // handle it and it reaches the caller.
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject productJO = recordsJA.optJSONObject(i);
                    ProductData productData = new ProductData();

                    String productId = productJO.optString("productId");
                    String productNm = productJO.optString("productNm");
                    int period = productJO.optInt("period");
                    int periodType = productJO.optInt("periodType");
                    String companyNm = productJO.optString("companyNm");
                    // When a key is missing, optDouble gives NaN, not 0. So rate, awardRate and
                    // amount can reach ProductData as NaN, while the int and long fields fall back
                    // to 0.
                    double rate = productJO.optDouble("rate");
                    double awardRate = productJO.optDouble("awardRate");
                    long quantity = productJO.optLong("quantity");
                    long castQuantity = productJO.optLong("castQuantity");
                    double amount = productJO.optDouble("amount");
                    int status = productJO.optInt("status");
                    String statusName = productJO.optString("statusName");
                    // The tender start and end values are copied as raw longs with no conversion,
                    // so whatever unit the server uses passes through unchanged.
                    long tenderStart = productJO.optLong("tenderStart");
                    long tenderEnd = productJO.optLong("tenderEnd");
                    int promotionType = productJO.optInt("promotionType");
                    String promotionTypeName = productJO.optString("promotionTypeName");

                    productData.setProductId(productId);
                    productData.setProductNm(productNm);
                    productData.setRate(rate);
                    productData.setAwardRate(awardRate);
                    productData.setQuantity(quantity);
                    productData.setCastQuantity(castQuantity);
                    productData.setAmount(amount);
                    productData.setPeriod(period);
                    productData.setPeriodType(periodType);
                    productData.setStatus(status);
                    productData.setStatusName(statusName);
                    productData.setTenderStart(tenderStart);
                    productData.setTenderEnd(tenderEnd);
                    productData.setCompanyNm(companyNm);
                    productData.setPromotionType(promotionType);
                    productData.setPromotionTypeName(promotionTypeName);

                    // Records are appended in array order, so the returned list keeps the server's
                    // ordering. A records array with no elements yields an empty list.
                    products.add(productData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    // 解析标的详情
    public static ProductData parseProjectDetail(String str) {
        // The result is created up front. A status of -1 or a parse failure then returns a
        // ProductData with only default field values, never null.
        ProductData data = new ProductData();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            // Only a status of exactly -1 skips parsing, and a missing status reads as 0. The
            // response must carry a "data" object on this path.
            if (rStatus != -1) {

                JSONObject dataJO = responseJO.optJSONObject("data");

                String productId = dataJO.optString("productId");
                String productNm = dataJO.optString("productNm");
                int tenderKind = dataJO.optInt("tenderKind");
                int repayMethod = dataJO.optInt("repayMethod");
                double rate = dataJO.optDouble("rate");
                double awardRate = dataJO.optDouble("awardRate");
                long quantity = dataJO.optLong("quantity");
                long castQuantity = dataJO.optLong("castQuantity");
                double amount = dataJO.optDouble("amount");
                int period = dataJO.optInt("period");
                int periodType = dataJO.optInt("periodType");
                int status = dataJO.optInt("status");
                int isRecommend = dataJO.optInt("isRecommend");
                String tenderKindName = dataJO.optString("tenderKindName");
                String repayMethodName = dataJO.optString("repayMethodName");
                String statusName = dataJO.optString("statusName");
                long tenderStart = dataJO.optLong("tenderStart");
                long tenderEnd = dataJO.optLong("tenderEnd");
                long minTenderQuantity = dataJO.optLong("minTenderQuantity");
                String productContent = dataJO.optString("productContent");
                String fundUse = dataJO.optString("fundUse");
                String repaySource = dataJO.optString("repaySource");
                int memberKind = dataJO.optInt("memberKind");
                String companyDesc = dataJO.optString("companyDesc");
                String companyNm = dataJO.optString("companyNm");
                int promotionType = dataJO.optInt("promotionType");
                String promotionTypeName = dataJO.optString("promotionTypeName");
                String safeguardDesc = dataJO.optString("safeguardDesc");
                String guaranteeDesc = dataJO.optString("guaranteeDesc");
                // Unlike the opt calls above, getDouble and getLong throw JSONException when
                // "unitPrice" or "minFullQuantity" is missing or not numeric. Every setter runs
                // after this point, so such a response returns the blank ProductData with none of
                // the fields read above applied.
                double unitPrice = dataJO.getDouble("unitPrice");
                long minFullQuantity = dataJO.getLong("minFullQuantity");

                // The first block fills the same fields as the list parser. The block after the
                // blank line adds the fields that only the detail response carries.
                data.setProductId(productId);
                data.setProductNm(productNm);
                data.setRate(rate);
                data.setAwardRate(awardRate);
                data.setQuantity(quantity);
                data.setCastQuantity(castQuantity);
                data.setAmount(amount);
                data.setPeriod(period);
                data.setPeriodType(periodType);
                data.setStatus(status);
                data.setStatusName(statusName);
                data.setTenderStart(tenderStart);
                data.setTenderEnd(tenderEnd);
                data.setCompanyNm(companyNm);
                data.setPromotionType(promotionType);
                data.setPromotionTypeName(promotionTypeName);

                data.setTenderKind(tenderKind);
                data.setTenderKindName(tenderKindName);
                data.setRepayMethod(repayMethod);
                data.setRepayMethodName(repayMethodName);
                data.setIsRecommend(isRecommend);
                data.setMinTenderQuantity(minTenderQuantity);
                data.setProductContent(productContent);
                data.setFundUse(fundUse);
                data.setRepaySource(repaySource);
                data.setMemberKind(memberKind);
                data.setCompanyDesc(companyDesc);
                data.setSafeguardDesc(safeguardDesc);
                data.setGuaranteeDesc(guaranteeDesc);
                data.setUnitPrice(unitPrice);
                data.setMinFullQuantity(minFullQuantity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    // ================= 转让信用 =====================
    // 解析转让信用的列表
    public static List<CreditProductData> parseCreditProjectList(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list, not null.
        List<CreditProductData> products = new ArrayList<CreditProductData>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            // Same rule as the project list: only -1 skips the records, and each record must be a
            // JSON object.
            if (rStatus != -1) {

                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject productJO = recordsJA.optJSONObject(i);
                    CreditProductData productData = new CreditProductData();

                    String productId = productJO.optString("productId");
                    String productNm = productJO.optString("productNm");
                    int period = productJO.optInt("period");
                    int periodType = productJO.optInt("periodType");
                    String companyNm = productJO.optString("companyNm");
                    int status = productJO.optInt("status");
                    String statusName = productJO.optString("statusName");
                    String transferAppliId = productJO.optString("transferAppliId");
                    String transferAppliCd = productJO.optString("transferAppliCd");
                    // Here quantity and nowStock are read as ints, while the project list reads
                    // its quantity as a long. A missing key gives 0.
                    int quantity = productJO.optInt("quantity");
                    double transferPrice = productJO.optDouble("transferPrice");
                    int nowStock = productJO.optInt("nowStock");
                    // transferredRate falls back to NaN when absent, because optDouble has no
                    // explicit default here.
                    double transferredRate = productJO.optDouble("transferredRate");
                    int days = productJO.optInt("days");

                    productData.setProductId(productId);
                    productData.setProductNm(productNm);
                    productData.setQuantity(quantity);
                    productData.setPeriod(period);
                    productData.setPeriodType(periodType);
                    productData.setStatus(status);
                    productData.setStatusName(statusName);
                    productData.setCompanyNm(companyNm);
                    productData.setTransferAppliId(transferAppliId);
                    productData.setTransferAppliCd(transferAppliCd);
                    productData.setTransferPrice(transferPrice);
                    productData.setNowStock(nowStock);
                    productData.setTransferredRate(transferredRate);
                    productData.setDays(days);

                    products.add(productData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    // 解析转让信用的详情
    public static CreditProductData parseCreditProductDetail(String str) {
        // Returned even on failure, so callers get a CreditProductData with default fields rather
        // than null after a -1 status or a parse error.
        CreditProductData data = new CreditProductData();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {

                JSONObject dataJO = responseJO.optJSONObject("data");
                // Every field here is read with an opt method, so no single missing key throws and
                // discards the rest. Missing ints and longs become 0, and missing doubles become
                // NaN.
                String transferAppliId = dataJO.optString("transferAppliId");
                String transferAppliCd = dataJO.optString("transferAppliCd");
                int quantity = dataJO.optInt("quantity");
                double unitPrice = dataJO.optDouble("unitPrice");
                double transferPrice = dataJO.optDouble("transferPrice");
                double transferDiscount = dataJO.optDouble("transferDiscount");
                double transferredRate = dataJO.optDouble("transferredRate");
                String sellingMemberId = dataJO.optString("sellingMemberId");
                String sellingMemberNm = dataJO.optString("sellingMemberNm");
                String sellingMemberPhone = dataJO.optString("sellingMemberPhone");
                String productId = dataJO.optString("productId");
                String productCd = dataJO.optString("productCd");
                double rate = dataJO.optDouble("rate");
                double awardRate = dataJO.optDouble("awardRate");
                int repayMethod = dataJO.optInt("repayMethod");
                String repayMethodName = dataJO.optString("repayMethodName");
                String companyNm = dataJO.optString("companyNm");
                int nowStock = dataJO.optInt("nowStock");
                // applicationDate and nextRepaymentDate are copied as raw longs with no date
                // conversion.
                long applicationDate = dataJO.optLong("applicationDate");
                long nextRepaymentDate = dataJO.optLong("nextRepaymentDate");
                int status = dataJO.optInt("status");
                String statusName = dataJO.optString("statusName");
                // payPerNum, payNum and orderNum are stored as plain ints, and no relation between
                // them is checked here.
                int payPerNum = dataJO.optInt("payPerNum");
                int payNum = dataJO.optInt("payNum");
                int orderNum = dataJO.optInt("orderNum");

                String productNm = dataJO.optString("productNm");
                String productContent = dataJO.optString("productContent");
                String fundUse = dataJO.optString("fundUse");
                String repaySource = dataJO.optString("repaySource");
                int memberKind = dataJO.optInt("memberKind");
                String companyDesc = dataJO.optString("companyDesc");
                String guaranteeDesc = dataJO.optString("guaranteeDesc");
                String safeguardDesc = dataJO.optString("safeguardDesc");
                int days = dataJO.optInt("days");

                // The setters cover every value read above. The blank line only separates the
                // fields the list parser also sets from the detail-only ones.
                data.setProductId(productId);
                data.setQuantity(quantity);
                data.setStatus(status);
                data.setStatusName(statusName);
                data.setCompanyNm(companyNm);
                data.setTransferAppliId(transferAppliId);
                data.setTransferAppliCd(transferAppliCd);
                data.setTransferPrice(transferPrice);
                data.setNowStock(nowStock);
                data.setRepayMethod(repayMethod);
                data.setRepayMethodName(repayMethodName);

                data.setUnitPrice(unitPrice);
                data.setTransferDiscount(transferDiscount);
                data.setTransferredRate(transferredRate);
                data.setSellingMemberId(sellingMemberId);
                data.setSellingMemberNm(sellingMemberNm);
                data.setSellingMemberPhone(sellingMemberPhone);
                data.setProductCd(productCd);
                data.setRate(rate);
                data.setAwardRate(awardRate);
                data.setApplicationDate(applicationDate);
                data.setNextRepaymentDate(nextRepaymentDate);
                data.setPayPerNum(payPerNum);
                data.setPayNum(payNum);
                data.setOrderNum(orderNum);
                data.setProductNm(productNm);
                data.setProductContent(productContent);
                data.setFundUse(fundUse);
                data.setRepaySource(repaySource);
                data.setMemberKind(memberKind);
                data.setCompanyDesc(companyDesc);
                data.setGuaranteeDesc(guaranteeDesc);
                data.setSafeguardDesc(safeguardDesc);
                data.setDays(days);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    // ================= 还款计划 =====================
    // 解析还款计划列表
    public static List<RepayPlanData> parseRepayPlanList(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<RepayPlanData> rpList = new ArrayList<RepayPlanData>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {

                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject repayPlanJO = recordsJA.optJSONObject(i);
                    RepayPlanData repayPlanData = new RepayPlanData();

                    // The plan's period is read as a string, while the project parsers read period
                    // as an int. optString converts a numeric value to its text, so 3 becomes "3".
                    String period = repayPlanJO.optString("period");
                    long repayDate = repayPlanJO.optLong("repayDate");
                    // capital, interest and totalMoney are copied independently and become NaN
                    // when absent. This parser does not check that totalMoney equals capital plus
                    // interest.
                    double capital = repayPlanJO.optDouble("capital");
                    double interest = repayPlanJO.optDouble("interest");
                    double totalMoney = repayPlanJO.optDouble("totalMoney");

                    repayPlanData.setPeriod(period);
                    repayPlanData.setRepayDate(repayDate);
                    repayPlanData.setCapital(capital);
                    repayPlanData.setInterest(interest);
                    repayPlanData.setTotalMoney(totalMoney);

                    rpList.add(repayPlanData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rpList;
    }

    // ================= 投资记录 =====================
    // 解析投资记录列表
    public static List<InvestRecordData> parseInvestRecordList(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<InvestRecordData> irList = new ArrayList<InvestRecordData>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {

                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject investRecordJO = recordsJA.optJSONObject(i);
                    InvestRecordData investRecordData = new InvestRecordData();

                    String seqNo = investRecordJO.optString("seqNo");
                    // investTime is copied as a raw long, and investAmount becomes NaN when the
                    // key is missing.
                    long investTime = investRecordJO.optLong("investTime");
                    String investMember = investRecordJO.optString("investMember");
                    double investAmount = investRecordJO.optDouble("investAmount");

                    investRecordData.setSeqNo(seqNo);
                    investRecordData.setInvestTime(investTime);
                    investRecordData.setInvestMember(investMember);
                    investRecordData.setInvestAmount(investAmount);

                    irList.add(investRecordData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return irList;
    }

    // 解析转让信用的投资记录列表
    public static List<InvestRecordData> parseCredtInvestRecordList(String str) {
        // Returns the same InvestRecordData type as the regular invest-record parser, but it is
        // filled from transfer-purchase keys.
        List<InvestRecordData> cirList = new ArrayList<InvestRecordData>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {

                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject credtInvestRecordJO = recordsJA.optJSONObject(i);
                    InvestRecordData credtInvestRecordData = new InvestRecordData();

                    // Maps transactionDate to investTime, buyingMemberNm to investMember and
                    // buyingQuantity to investAmount. The buyingQuantity value is stored as a
                    // double, and seqNo is never set on these records.
                    long investTime = credtInvestRecordJO.optLong("transactionDate");
                    String investMember = credtInvestRecordJO.optString("buyingMemberNm");
                    double investAmount = credtInvestRecordJO.optDouble("buyingQuantity");

                    credtInvestRecordData.setInvestTime(investTime);
                    credtInvestRecordData.setInvestMember(investMember);
                    credtInvestRecordData.setInvestAmount(investAmount);

                    cirList.add(credtInvestRecordData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cirList;
    }

    // ================= 共用 =====================
    // 解析返回Boolean值的Json数据
    public static Map<String, String> parseBooleanJson(String str) {
        // Always returns a map. After a parse failure the map is empty and has neither a status
        // key nor a msg key.
        Map<String, String> data = new HashMap<>();
        try {
            JSONObject responseJO = new JSONObject(str);

            // Passes -1 as the fallback, so a missing status reads as failure here, unlike the
            // list parsers where a missing status becomes 0. The fallback text fills msg when the
            // key is absent.
            int status = responseJO.optInt("status", -1);
            String msg = responseJO.optString("msg", "未知错误");

            // The status is stored as text: 0 becomes "0" and -1 becomes "-1".
            data.put("status", status + "");
            data.put("msg", msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    // 解析投资Json，将其中的信息存入Map中返回
    public static Map<String, String> parseInvestJson(String str) {
        // Always returns a map, and after a parse failure the map is empty.
        Map<String, String> data = new HashMap<>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int status = responseJO.optInt("status");
            String msg = responseJO.optString("msg");
            // Only status 0 counts as success here, not merely a status other than -1. Any other
            // value, such as 1, leaves orderId out of the map, so callers must check for the key
            // before using it.
            if (status == 0) {
                // When the status is 0, the response must carry a "data" object, because it is
                // dereferenced without a null check.
                String orderId = responseJO.optJSONObject("data").optString("orderId");
                data.put("orderId", orderId);
            }
            // These puts run after the branch, so status and msg are present whenever the text
            // parsed, whatever the status value.
            data.put("status", status + "");
            data.put("msg", msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    // 解析图片广告的列表
    public static List<ImageAdData> parseImageAdList(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<ImageAdData> iaList = new ArrayList<ImageAdData>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int status = responseJO.optInt("status");
            if (status != -1) {
                // In this response "data" is itself the array of items, not an object wrapping a
                // "records" array as in the other list parsers.
                JSONArray dataJA = responseJO.optJSONArray("data");
                for (int i = 0; i < dataJA.length(); i++) {
                    ImageAdData iaData = new ImageAdData();
                    JSONObject iaJO = dataJA.optJSONObject(i);
                    String channelId = iaJO.optString("channelId");
                    String channelCode = iaJO.optString("channelCode");
                    String slideTitle = iaJO.optString("slideTitle");
                    String slideUrl = iaJO.optString("slideUrl");
                    String slideWritten = iaJO.optString("slideWritten");
                    // listSort is stored as the server sends it. The list is not reordered by it
                    // here and keeps the array order.
                    int listSort = iaJO.optInt("listSort");
                    String attachmentExt = iaJO.optString("attachmentExt");
                    String attachmentNm = iaJO.optString("attachmentNm");
                    String attachmentPath = iaJO.optString("attachmentPath");
                    String attachmentTitle = iaJO.optString("attachmentTitle");

                    iaData.setChannelId(channelId);
                    iaData.setChannelCode(channelCode);
                    iaData.setSlideTitle(slideTitle);
                    iaData.setSlideUrl(slideUrl);
                    iaData.setSlideWritten(slideWritten);
                    iaData.setListSort(listSort);
                    iaData.setAttachmentExt(attachmentExt);
                    iaData.setAttachmentNm(attachmentNm);
                    iaData.setAttachmentPath(attachmentPath);
                    iaData.setAttachmentTitle(attachmentTitle);

                    iaList.add(iaData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iaList;
    }

    // 解析公告的列表
    public static List<NoticeData> parseNoticeList(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<NoticeData> nList = new ArrayList<NoticeData>();
        try {
            JSONObject responseJO = new JSONObject(str);

            if (responseJO.optInt("status") != -1) {
                // When the status is not -1, the response must have a "data" object with a
                // "records" array, because the chained call dereferences data directly.
                JSONArray recordsJA = responseJO.optJSONObject("data").optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject noticeJO = recordsJA.optJSONObject(i);
                    NoticeData nData = new NoticeData();
                    String title = noticeJO.optString("title");
                    // updateTime is kept as a raw long and is not formatted here.
                    long updateTime = noticeJO.optLong("updateTime");
                    String content = noticeJO.optString("content");

                    nData.setTitle(title);
                    nData.setUpdateTime(updateTime);
                    nData.setContent(content);

                    nList.add(nData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nList;
    }

    // 解析会员信息
    public static MemberData parseMemberInfo(String str) {
        // A status of -1 or a parse failure returns this MemberData with default fields, never
        // null.
        MemberData mData = new MemberData();
        try {
            JSONObject responseJO = new JSONObject(str);

            if (responseJO.optInt("status") != -1) {
                JSONObject dataJO = responseJO.optJSONObject("data");
                String memberId = dataJO.optString("memberId");
                int memberKind = dataJO.optInt("memberKind");
                String realCd = dataJO.optString("realCd");
                String realNm = dataJO.optString("realNm");
                String idCard = dataJO.optString("idCard");
                String bankNo = dataJO.optString("bankNo");
                String phone = dataJO.optString("phone");
                String email = dataJO.optString("email");
                // auditType and memberKind fall back to 0 when absent, and every string field
                // falls back to the optString default.
                int auditType = dataJO.optInt("auditType");

                mData.setMemberId(memberId);
                mData.setMemberKind(memberKind);
                mData.setRealCd(realCd);
                mData.setRealNm(realNm);
                mData.setIdCard(idCard);
                mData.setBankNo(bankNo);
                mData.setPhone(phone);
                mData.setEmail(email);
                mData.setAuditType(auditType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mData;
    }

    // ====================== 注册登陆找回密码修改密码 ------------------------------------
    // 注册用户成功后 解析返回的信息
    public static Map<String, String> parseRegisterResult(String json) throws JSONException {
        // Has no catch block, so text that is not a JSON object throws JSONException to the
        // caller.
        Map<String, String> regiseterResult = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);

        // optString turns a numeric status into its text, so the map holds "-1" or "0" whether the
        // server sends a number or a string.
        String status = root.optString("status");// 注册失败 status值为 -1

        String msg = root.optString("msg");
        // The decision uses the numeric form. optInt also parses a numeric string, so both -1 and
        // "-1" choose the failure branch.
        if (root.optInt("status") == -1) {
            regiseterResult.put("status", status);
            regiseterResult.put("msg", msg);
        } else {
            // Any status other than -1 is taken as success and must carry a "data" object. A
            // missing memberId inside it gives the optString default rather than an error.
            String memberId = root.optJSONObject("data").optString("memberId");
            regiseterResult.put("msg", msg);
            regiseterResult.put("status", status);
            regiseterResult.put("memberId", memberId);
        }
        return regiseterResult;
    }

    // 登录后 解析返回的信息
    public static Map<String, String> loginMap(String json) throws JSONException {
        // Has no catch block, so text that is not a JSON object throws JSONException to the
        // caller.
        Map<String, String> loginMap = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);

        String status = root.optString("status");

        String msg = root.optString("msg");

        int rStatus = root.optInt("status");
        // memberId is added only for status 0. A status such as 1 gives a map with just status and
        // msg.
        if (rStatus == 0) {
            String memberId = root.optJSONObject("data").optString("memberId");

            loginMap.put("msg", msg);
            loginMap.put("status", status);
            loginMap.put("memberId", memberId);
        }

        // These puts run on every path, so status and msg are always present. On success they
        // rewrite the same values already stored above.
        loginMap.put("status", status);
        loginMap.put("msg", msg);
        return loginMap;
    }

    // 获取用户实名后,返回状态信息
    public static Map<String, String> getRealName(String json) throws JSONException {
        // Copies only status and msg and does no branching. Callers must interpret the status text
        // themselves.
        Map<String, String> userIdCard = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);

        String status = root.optString("status");

        String msg = root.optString("msg");

        userIdCard.put("status", status);
        userIdCard.put("msg", msg);
        return userIdCard;
    }

    // 获取用户实名后,返回状态信息
    public static Map<String, String> finishRealCard(String json) throws JSONException {
        // Has the same shape as getRealName: status and msg as text, with JSONException passed to
        // the caller.
        Map<String, String> userIdCard = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);

        String status = root.optString("status");

        String msg = root.optString("msg");

        userIdCard.put("status", status);
        userIdCard.put("msg", msg);
        return userIdCard;
    }

    // 修改密码后,返回状态信息
    public static Map<String, String> changepsw(String json) throws JSONException {
        // Stores status and msg for any status value and never reads "data".
        Map<String, String> result = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);

        String status = root.optString("status");

        String msg = root.optString("msg");

        result.put("status", status);
        result.put("msg", msg);
        return result;
    }

    // 修改密码
    public static Map<String, String> xiugaipsw(String json) throws JSONException {
        // Follows the same rule as parseRegisterResult. A status of -1 gives status and msg, and
        // any other status also reads memberId from a "data" object that must be present.
        Map<String, String> result = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);

        String status = root.optString("status");

        String msg = root.optString("msg");

        if (root.optInt("status") == -1) {
            result.put("status", status);
            result.put("msg", msg);
        } else {
            String memberId = root.optJSONObject("data").optString("memberId");
            result.put("memberId", memberId);
            result.put("status", status);
            result.put("msg", msg);
        }
        return result;
    }

    // 解析申请结果的状态信息
    public static Map<String, String> parseApplyResult(String json) throws JSONException {
        // Either branch stores the same two keys, so the map holds status and msg for any status.
        Map<String, String> result = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);

        String status = root.optString("status");

        String msg = root.optString("msg");

        if (root.optInt("status") == -1) {
            result.put("status", status);
            result.put("msg", msg);
        } else {
            result.put("status", status);
            result.put("msg", msg);
        }
        return result;
    }

    // 注册解析验证码
    public static Map<String, String> parseCaptcha(String json) throws JSONException {
        // Has no catch block, so text that is not a JSON object throws JSONException to the
        // caller.
        Map<String, String> getCaptcha = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);
        String status = root.optString("status");
        String msg = root.optString("msg");

        if (root.optInt("status") == -1) {
            getCaptcha.put("msg", msg);
            getCaptcha.put("status", status);
        } else {
            JSONObject getdata = root.optJSONObject("data");
            // A non -1 status without a "data" object is reported as status "-1" and no msg key,
            // so callers see a failure instead of a missing code.
            if (getdata == null) {
                getCaptcha.put("status", "-1");
            } else {
                // verifyCode is added only when "data" exists, alongside the server's own status
                // and msg.
                String verifyCode = getdata.optString("verifyCode");
                getCaptcha.put("msg", msg);
                getCaptcha.put("status", status);
                getCaptcha.put("verifyCode", verifyCode);
            }
        }
        return getCaptcha;
    }

    // 找回密码验证码
    public static Map<String, String> findpsw(String json) throws JSONException {
        Map<String, String> getpsw = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);
        String status = root.optString("status");
        String msg = root.optString("msg");
        // Only the exact status -1 takes the failure branch, and that branch leaves out
        // verifyCode.
        if (root.optInt("status") == -1) {

            getpsw.put("msg", msg);
            getpsw.put("status", status);

        } else {
            JSONObject getdata = root.optJSONObject("data");
            // Unlike parseCaptcha, a missing "data" keeps the server's status and stores an empty
            // verifyCode. Callers therefore always get the key on non -1 responses.
            String verifyCode = getdata == null ? "" : getdata.optString("verifyCode");
            getpsw.put("msg", msg);
            getpsw.put("status", status);
            getpsw.put("verifyCode", verifyCode);
        }
        return getpsw;
    }

    // 消息number
    public static Map<String, String> newsNumber(String json) throws JSONException {
        Map<String, String> result = new HashMap<String, String>();
        JSONObject root = new JSONObject(json);
        String status = root.optString("status");
        String msg = root.optString("msg");
        // optString turns any "data" value into text. A count of 5 becomes "5", a nested object
        // becomes its JSON text, and a missing key gives the optString default.
        String data = root.optString("data");
        result.put("status", status);
        result.put("data", data);
        result.put("msg", msg);
        return result;
    }

    // ====================== 资金交易 ------------------------------------
    // 解析交易明细列表
    public static List<TradeDetailData> parseTradeDetailList(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<TradeDetailData> tdList = new ArrayList<TradeDetailData>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {

                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");

                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject tradeDetailJO = recordsJA.optJSONObject(i);
                    TradeDetailData tradeDetailData = new TradeDetailData();

                    // rollInout falls back to 0 when absent. It is stored through setRollInOut,
                    // whose name differs in case from the key.
                    int rollInout = tradeDetailJO.optInt("rollInout");
                    String accountCd = tradeDetailJO.optString("accountCd");
                    String itemTypeNm = tradeDetailJO.optString("itemTypeNm");
                    // The default of 0 keeps NaN out of new BigDecimal(double), which would throw
                    // NumberFormatException for NaN. The constructor keeps the double's exact
                    // binary value, so 0.1 becomes
                    // 0.1000000000000000055511151231257827021181583404541015625.
                    BigDecimal itemAmount = new BigDecimal(tradeDetailJO.optDouble("itemAmount", 0));
                    // currentBalance and tradeDateStr are kept as the server's text and are not
                    // parsed into numbers or dates.
                    String currentBalance = tradeDetailJO.optString("currentBalance");
                    String tradeDateStr = tradeDetailJO.optString("tradeDateStr");
                    String statusNm = tradeDetailJO.optString("statusNm");
                    String remark = tradeDetailJO.optString("remark");

                    tradeDetailData.setRollInOut(rollInout);
                    tradeDetailData.setAccountCd(accountCd);
                    tradeDetailData.setItemTypeNm(itemTypeNm);
                    tradeDetailData.setItemAmount(itemAmount);
                    tradeDetailData.setCurrentBalance(currentBalance);
                    tradeDetailData.setTradeDateStr(tradeDateStr);
                    tradeDetailData.setStatusNm(statusNm);
                    tradeDetailData.setRemark(remark);

                    tdList.add(tradeDetailData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tdList;
    }

    // 解析余额信息
    public static Balance parseBalanceData(String str) {
        // A parse failure returns this initial empty Balance, while a -1 status replaces it with
        // null. Callers must handle both outcomes.
        Balance balance = new Balance();
        try {
            JSONObject responseJO = new JSONObject(str);

            if (responseJO.optInt("status") == -1) {
                balance = null;
            } else {
                JSONObject dataJO = responseJO.optJSONObject("data");
                // All four balances are kept as strings exactly as the server formats them, with
                // no numeric parsing.
                String balanceStr = dataJO.optString("balance");
                String frzBalance = dataJO.optString("frzBalance");
                String accountBalance = dataJO.optString("accountBalance");
                String withdrawBalance = dataJO.optString("withdrawBalance");
                balance.setBalance(balanceStr);
                balance.setFrzBalance(frzBalance);
                balance.setAccountBalance(accountBalance);
                balance.setWithdrawBalance(withdrawBalance);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return balance;
    }

    // 解析用户是否已经成功开通了账户
    public static boolean parseIsOpenAccount(String str) {
        // Starts false, so a malformed response, a -1 status or a missing flag all give false.
        boolean z = false;
        try {
            JSONObject responseJO = new JSONObject(str);

            if (responseJO.optInt("status") != -1) {
                JSONObject dataJO = responseJO.optJSONObject("data");
                int certifiedOpenAccount = dataJO.optInt("certifiedOpenAccount");
                // Only the exact value 1 gives true. Values such as 0 or 2, or an absent key (read
                // as 0), leave the result false.
                if (certifiedOpenAccount == 1) {
                    z = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return z;
    }

    // ====================== 投资管理 - 持有的债券 ------------------------------------
    public static List<McKzrzqData> parseKzrzqDatas(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<McKzrzqData> kzrzqDatas = new ArrayList<>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {
                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject kzrzqJO = recordsJA.optJSONObject(i);
                    McKzrzqData kzrzqData = new McKzrzqData();

                    String creditRightId = kzrzqJO.optString("creditRightId");
                    String productNm = kzrzqJO.optString("productNm");
                    // The amount, quantity, rate and rateP fields default to 0 before conversion,
                    // which keeps NaN out of BigDecimal. Each then carries the double's exact
                    // binary expansion, not a rounded decimal.
                    BigDecimal amount = new BigDecimal(kzrzqJO.optDouble("amount", 0));
                    BigDecimal quantity = new BigDecimal(kzrzqJO.optDouble("quantity", 0));
                    BigDecimal rate = new BigDecimal(kzrzqJO.optDouble("rate", 0));
                    // The parser keeps both the raw expTime long and the server's preformatted
                    // expTimeStr, and it does not derive one from the other.
                    long expTime = kzrzqJO.optLong("expTime");
                    int surplusPeriod = kzrzqJO.optInt("surplusPeriod");
                    BigDecimal rateP = new BigDecimal(kzrzqJO.optDouble("rateP", 0));
                    String expTimeStr = kzrzqJO.optString("expTimeStr");
                    // amountF is the server's text form, stored next to the numeric amount. The
                    // two are not compared.
                    String amountF = kzrzqJO.optString("amountF");

                    kzrzqData.setCreditRightId(creditRightId);
                    kzrzqData.setProductNm(productNm);
                    kzrzqData.setAmount(amount);
                    kzrzqData.setQuantity(quantity);
                    kzrzqData.setRate(rate);
                    kzrzqData.setExpTime(expTime);
                    kzrzqData.setSurplusPeriod(surplusPeriod);
                    kzrzqData.setRateP(rateP);
                    kzrzqData.setExpTimeStr(expTimeStr);
                    kzrzqData.setAmountF(amountF);

                    kzrzqDatas.add(kzrzqData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return kzrzqDatas;
    }

    // ====================== 投资管理 - 转让的债券 ------------------------------------
    public static List<McZrdzqData> parseZrdzqDatas(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<McZrdzqData> zrdzqDatas = new ArrayList<>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {
                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject zrdzqJO = recordsJA.optJSONObject(i);
                    McZrdzqData zrdzqData = new McZrdzqData();

                    String transferAppliId = zrdzqJO.optString("transferAppliId");
                    String productNm = zrdzqJO.optString("productNm");
                    String amountF = zrdzqJO.optString("amountF");
                    String dealAmountF = zrdzqJO.optString("dealAmountF");
                    // The parser keeps both the numeric transferStatus and its display name
                    // transferStatusNm. They are not checked against each other here.
                    int transferStatus = zrdzqJO.optInt("transferStatus");
                    String transferStatusNm = zrdzqJO.optString("transferStatusNm");
                    int quantity = zrdzqJO.optInt("quantity");
                    int nowStock = zrdzqJO.optInt("nowStock");
                    // The quantity, nowStock and buyMemberCnt counts are read as ints and fall
                    // back to 0 when absent.
                    int buyMemberCnt = zrdzqJO.optInt("buyMemberCnt");

                    zrdzqData.setTransferAppliId(transferAppliId);
                    zrdzqData.setProductNm(productNm);
                    zrdzqData.setAmountF(amountF);
                    zrdzqData.setDealAmountF(dealAmountF);
                    zrdzqData.setTransferStatus(transferStatus);
                    zrdzqData.setTransferStatusNm(transferStatusNm);
                    zrdzqData.setQuantity(quantity);
                    zrdzqData.setNowStock(nowStock);
                    zrdzqData.setBuyMemberCnt(buyMemberCnt);

                    zrdzqDatas.add(zrdzqData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return zrdzqDatas;
    }

    // ====================== 投资管理 - 购买的债券 ------------------------------------
    public static List<McGmdzqData> parseGmdzqDatas(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<McGmdzqData> gmdzqDatas = new ArrayList<>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {
                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject gmdzqJO = recordsJA.optJSONObject(i);
                    McGmdzqData gmdzqData = new McGmdzqData();

                    String productNm = gmdzqJO.optString("productNm");
                    BigDecimal buyCreditAmt = new BigDecimal(gmdzqJO.optDouble("buyCreditAmt", 0));
                    BigDecimal dealCreditAmt = new BigDecimal(gmdzqJO.optDouble("dealCreditAmt", 0));
                    long dealCreditTime = gmdzqJO.optLong("dealCreditTime");
                    // buyCreditRate stays a plain double and becomes NaN when absent, while the
                    // two amounts go through BigDecimal with a default of 0.
                    double buyCreditRate = gmdzqJO.optDouble("buyCreditRate");

                    // These strings are the server's formatted forms of the amounts and the time.
                    // They are stored next to the numeric values, not computed from them.
                    String buyCreditAmtF = gmdzqJO.optString("buyCreditAmtF");
                    String dealCreditAmtF = gmdzqJO.optString("dealCreditAmtF");
                    String dealCreditTimeStr = gmdzqJO.optString("dealCreditTimeStr");

                    gmdzqData.setProductNm(productNm);
                    gmdzqData.setBuyCreditAmt(buyCreditAmt);
                    gmdzqData.setDealCreditAmt(dealCreditAmt);
                    gmdzqData.setDealCreditTime(dealCreditTime);
                    gmdzqData.setBuyCreditRate(buyCreditRate);
                    gmdzqData.setBuyCreditAmtF(buyCreditAmtF);
                    gmdzqData.setDealCreditAmtF(dealCreditAmtF);
                    gmdzqData.setDealCreditTimeStr(dealCreditTimeStr);

                    gmdzqDatas.add(gmdzqData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gmdzqDatas;
    }

    // ======================= 申请转让债权 ----------------------------------
    public static ApplyTransferCreditor parseAtcDatas(String str) {
        // A parse failure returns this initial empty object, while a -1 status replaces it with
        // null. Callers must handle both outcomes.
        ApplyTransferCreditor atcData = new ApplyTransferCreditor();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus == -1) {
                atcData = null;
            } else {
                JSONObject dataJO = responseJO.optJSONObject("data");
                long minTenderQuantity = dataJO.optLong("minTenderQuantity");
                String productNm = dataJO.optString("productNm");
                String creditRightId = dataJO.optString("creditRightId");
                // Each BigDecimal field defaults to 0 before conversion, so a missing key gives
                // zero rather than an exception. Present values keep the exact binary expansion of
                // the double.
                BigDecimal creditAmt = new BigDecimal(dataJO.optDouble("creditAmt", 0));
                long creditQuantity = dataJO.optLong("creditQuantity");
                BigDecimal creditPrice = new BigDecimal(dataJO.optDouble("creditPrice", 0));
                String expTimeStr = dataJO.optString("expTimeStr");
                int accruedDayCnt = dataJO.optInt("accruedDayCnt");
                // isCanSplitTransfer and isByDayCalFee are int flags that read 0 when absent. This
                // parser does not interpret them.
                int isCanSplitTransfer = dataJO.optInt("isCanSplitTransfer");
                BigDecimal transFeeRate = new BigDecimal(dataJO.optDouble("transFeeRate", 0));
                int isByDayCalFee = dataJO.optInt("isByDayCalFee");
                int alreadyHoldDayCnt = dataJO.optInt("alreadyHoldDayCnt");
                BigDecimal minDisCount = new BigDecimal(dataJO.optDouble("minDisCount", 0));
                BigDecimal maxDiscount = new BigDecimal(dataJO.optDouble("maxDiscount", 0));
                BigDecimal totalInterestAmt = new BigDecimal(dataJO.optDouble("totalInterestAmt", 0));
                // interestCalDayCnt is converted to a BigDecimal like the money fields, although
                // the day counts above are read as ints.
                BigDecimal interestCalDayCnt = new BigDecimal(dataJO.optDouble("interestCalDayCnt", 0));

                atcData.setMinTenderQuantity(minTenderQuantity);
                atcData.setProductNm(productNm);
                atcData.setCreditRightId(creditRightId);
                atcData.setCreditAmt(creditAmt);
                atcData.setCreditQuantity(creditQuantity);
                atcData.setCreditPrice(creditPrice);
                atcData.setExpTimeStr(expTimeStr);
                atcData.setAccruedDayCnt(accruedDayCnt);
                atcData.setIsCanSplitTransfer(isCanSplitTransfer);
                atcData.setTransFeeRate(transFeeRate);
                atcData.setIsByDayCalFee(isByDayCalFee);
                atcData.setAlreadyHoldDayCnt(alreadyHoldDayCnt);
                atcData.setMinDisCount(minDisCount);
                atcData.setMaxDiscount(maxDiscount);
                atcData.setTotalInterestAmt(totalInterestAmt);
                atcData.setInterestCalDayCnt(interestCalDayCnt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return atcData;
    }

    // ====================== 资金明细 - 在筹借款项目 ------------------------------------
    public static List<MiZbzxmData> parseMiZbzxmDatas(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<MiZbzxmData> zbzxmDatas = new ArrayList<>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {
                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject zbzxmJO = recordsJA.optJSONObject(i);
                    MiZbzxmData zbzxmData = new MiZbzxmData();

                    String projectName = zbzxmJO.optString("projectName");
                    double rate = zbzxmJO.optDouble("rate");
                    String periodTypeName = zbzxmJO.optString("periodTypeName");
                    // The key must match the server's spelling "investAmtount" exactly. A
                    // differently spelled key would be missing, and optDouble would give NaN.
                    double investAmtount = zbzxmJO.optDouble("investAmtount");
                    // businestatus is kept as text and is not mapped to any numeric status.
                    String businestatus = zbzxmJO.optString("businestatus");

                    zbzxmData.setProjectName(projectName);
                    zbzxmData.setRate(rate);
                    zbzxmData.setPeriodTypeName(periodTypeName);
                    zbzxmData.setInvestAmtount(investAmtount);
                    zbzxmData.setBusinestatus(businestatus);

                    zbzxmDatas.add(zbzxmData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return zbzxmDatas;
    }

    // ====================== 资金明细 - 还款中项目 ------------------------------------
    public static List<MiHkzxmData> parseMiHkzxmDatas(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<MiHkzxmData> hkzxmDatas = new ArrayList<>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {
                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject hkzxmJO = recordsJA.optJSONObject(i);
                    MiHkzxmData hkzxmData = new MiHkzxmData();

                    String projectName = hkzxmJO.optString("projectName");
                    double investAmtount = hkzxmJO.optDouble("investAmtount");
                    // repossessedTotal and repossessTotal are two separate keys, each copied as it
                    // stands. No relation between them or to investAmtount is computed here.
                    double repossessedTotal = hkzxmJO.optDouble("repossessedTotal");
                    double repossessTotal = hkzxmJO.optDouble("repossessTotal");

                    hkzxmData.setProjectName(projectName);
                    hkzxmData.setInvestAmtount(investAmtount);
                    hkzxmData.setRepossessedTotal(repossessedTotal);
                    hkzxmData.setRepossessTotal(repossessTotal);

                    hkzxmDatas.add(hkzxmData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hkzxmDatas;
    }

    // ====================== 资金明细 - 已回款项目 ------------------------------------
    public static List<MiYhkxmData> parseMiYhkxmDatas(String str) {
        // Starts empty so that a -1 status or malformed text returns an empty list.
        List<MiYhkxmData> yhkxmDatas = new ArrayList<>();
        try {
            JSONObject responseJO = new JSONObject(str);

            int rStatus = responseJO.optInt("status");
            if (rStatus != -1) {
                JSONObject dataJO = responseJO.optJSONObject("data");
                JSONArray recordsJA = dataJO.optJSONArray("records");
                for (int i = 0; i < recordsJA.length(); i++) {
                    JSONObject yhkxmJO = recordsJA.optJSONObject(i);
                    MiYhkxmData yhkxmData = new MiYhkxmData();

                    String projectName = yhkxmJO.optString("projectName");
                    double repossessedTotal = yhkxmJO.optDouble("repossessedTotal");
                    double repossessedPrincipal = yhkxmJO.optDouble("repossessedPrincipal");
                    double repossessedInterest = yhkxmJO.optDouble("repossessedInterest");
                    // This response uses the key "investAmount", unlike "investAmtount" in the two
                    // parsers above, and it is stored through setInvestAmount.
                    double investAmount = yhkxmJO.optDouble("investAmount");

                    yhkxmData.setProjectName(projectName);
                    yhkxmData.setRepossessedTotal(repossessedTotal);
                    yhkxmData.setRepossessedPrincipal(repossessedPrincipal);
                    yhkxmData.setRepossessedInterest(repossessedInterest);
                    yhkxmData.setInvestAmount(investAmount);

                    yhkxmDatas.add(yhkxmData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return yhkxmDatas;
    }
}
