/*
 * Holds the server endpoint addresses as string constants and sends no requests itself. Each one
 * is BASE_URL joined to a path, grouped by feature. The groups cover login, registration, SMS
 * codes, passwords, region lists, notices and ads; the user's messages; funds, orders, withdrawals
 * and repayments; broker functions; direct investment products and card binding; company loans;
 * credit transfer products; the user's investments and loans; trade details and the safety center;
 * and member info. Some paths end in ".html", while the "/query/..." ones mostly have no
 * extension.
 */
package com.quatenex.longeapp.utils;

/**
 * BASE_URL is not a compile-time constant, so none of the fields below are inlined into other
 * classes. They are computed once, when this class is first initialized, and later changes to the
 * system property have no effect. Static fields initialize in textual order, so BASE_URL must stay
 * declared above every URL that uses it. A field placed above it would read null and produce
 * strings starting with "null".
 */
public class InterfaceUtil {
    /**
     * Reads the JVM system property "longeapp.api" and uses the given default only when that
     * property is unset. To override it, call System.setProperty before anything touches this
     * class. The value is joined to each path by plain string concatenation: every path constant
     * here begins with "/", and the base is used exactly as given, with no separator added or
     * removed.
     */
    private static final String BASE_URL = System.getProperty("longeapp.api", "https://api.platform.example/api/");

    /**
     * 公共
     */
    //登录
    public static final String LOGIN_URL = BASE_URL + "/login";
    //注册
    public static final String REG_URL = BASE_URL + "/personalregister";
    //获取短信验证码
    public static final String FIND_SMS_CODE_URL = BASE_URL + "/findSMSCode.html";
    //验证短信验证码
    public static final String VALIDATE_SMS_CODE_URL = BASE_URL + "/validateSMSCode.html";
    //修改登录密码
    public static final String UPDATE_PSW_URL = BASE_URL + "/updateLoginPwd.html";
    //找回登录密码
    public static final String FIND_LOGIN_PSW_URL = BASE_URL + "/findLoginPwd.html";
    //省份列表
    public static final String PROVINCE_LIST_URL = BASE_URL + "/query/region/provinceList.html";
    //县区列表
    public static final String COUNTY_LIST_URL = BASE_URL + "/query/region/countyList.html";
    //城市列表
    public static final String CITY_LIST_URL = BASE_URL + "/query/region/cityList.html";
    //公告
    public static final String NOTICES_URL = BASE_URL + "/query/article/notices";
    //首页广告列表
    public static final String INDEX_AD_LIST_URL = BASE_URL + "/query/ad/indexAdList.html";

    /**
     * 我的消息
     */
    //消息列表
    public static final String NOTICE_LIST_URL = BASE_URL + "/query/myNotice/mobile/noticeList";
    //未读消息数量
    public static final String UNREAD_NOTICE_COUNT_URL = BASE_URL + "/query/myNotice/mobile/unreadCount";
    //标记消息已读
    public static final String UPDATE_NOTICE_URL = BASE_URL + "/notice/markread.html";

    /**
     * 资金
     */
    //我的账户统计
    public static final String ACCOUNTTOTAL_URL = BASE_URL
            + "/query/myaccount/mobile/accountTotal";
    //投资人接口 查询资金信息
    public static final String FIND_BALANCE_URL = BASE_URL + "/findBalance.html";
    //设置定单缓存
    public static final String INVEST_ORDER_CACHE_REQUEST_URL = BASE_URL + "/investOrderCacheRequest.html";
    //删除订单缓存
    public static final String INVEST_ORDER_CACHE_DELETE_URL = BASE_URL + "/investOrderCacheDelete.html";
    //直投标认购
    public static final String NEW_INVEST_URL = BASE_URL + "/newInvest.html";
    //个人借款申请
    public static final String PERSONAL_BORROW_URL = BASE_URL + "/personalBorrowApply.html";
    //直接提现（单笔提现）
    public static final String DO_CASH_URL = BASE_URL + "/doCash.html";
    //显示提现（可以批量提现）
    public static final String WITH_DRAW_URL = BASE_URL + "/withDraw.html";
    //提现核对(提现明细)
    public static final String FIND_ALLWITHDRAW_URL = BASE_URL + "/mobile/findAllWithdraw.html";
    //还款申请
    public static final String REFUND_URL = BASE_URL + "/repayApply.html";

    //转让申请
    public static final String APPLY_CREDIT_URL = BASE_URL + "/applyCredit.html";
    //撤销转让申请
    public static final String CANCEL_CREDIT_URL = BASE_URL + "/cancelCredit.html";
    //购买转让产品
    public static final String BUY_CREDIT_URL = BASE_URL + "/buyCredit.html";

    /**
     * 代理人
     */
    //开通代理人
    public static final String BROKER_APPLY_URL = BASE_URL + "/brokerapply.html";
    //申请推广员
    public static final String BORKERAGE_APPLY_URL = BASE_URL + "/borkerageApply.html";
    //代理人信息
    public static final String FIND_BROKER_INFO_URL = BASE_URL + "/findBrokerApplyInfo.html";
    //控制中心
    public static final String FIND_BROKERAGE_OVERVIEW_URL = BASE_URL + "/findBrokerageOverview.html";
    //好友列表
    public static final String FIND_FRIENDS_URL = BASE_URL + "/findBroProFriends.html";

    /**
     * 直投标
     */
    //产品列表
    public static final String PRODUCT_LIST_URL = BASE_URL
            + "/query/product/mobile/productList";
    //产品详情
    public static final String PRODUCT_DETAIL_URL = BASE_URL
            + "/query/product/mobile/productDetail";
    //产品详情 -> 投资记录
    public static final String PRODUCT_INVEST_RECORD_URL = BASE_URL
            + "/query/product/mobile/productInvestRecord";
    //产品详情 -> 还款计划
    public static final String PRODUCT_REPAY_PLAN_URL = BASE_URL
            + "/query/product/mobile/productRepayPlan";
    //推荐产品列表
    public static final String RECOMMOND_PRODUCT_URL = BASE_URL
            + "/query/product/mobile/recommondProduct";
    //动态绑卡
    public static final String BIND_CARD_URL = BASE_URL + "/bindCard.html";
    //直投标实名认证
    public static final String RNA_URL = BASE_URL + "/realNameAuthentication.html";
    //直投标 转账审核
    public static final String PAY_SMS_SEND_URL = BASE_URL + "/paysmssend.html";

    /**
     * 企业借款
     */
    //企业借款申请
    public static final String COMPANY_BORROW_URL = BASE_URL + "/companyBorrowApply.html";

    /**
     * 债券转让产品
     */
    //债券转让产品列表
    public static final String CREDIT_PRODUCT_LIST_URL = BASE_URL
            + "/query/credit_transfer/creditProductList";
    //债券转让产品：投标详情
    public static final String CREDIT_PRODUCT_DETAIL_URL = BASE_URL
            + "/query/credit_transfer/creditProductDetail";
    //债券转让产品：投标记录
    public static final String CREDIT_INVEST_RECORD_URL = BASE_URL
            + "/query/credit_transfer/creditInvestRecord";

    /**
     * 我的投资
     */
    //可转让的债权列表
    public static final String MC_KZRZQ_URL = BASE_URL
            + "/query/mycreditor/mobile/canTransferCreditor";
    //已转让的债权列表
    public static final String MC_ZRDZQ_URL = BASE_URL
            + "/query/mycreditor/mobile/transferedCreditor";
    //购买的债权列表
    public static final String MC_GMDZQ_URL = BASE_URL
            + "/query/mycreditor/mobile/buyCreditor";
    //申请转让的债权列表
    public static final String MC_QATC_URL = BASE_URL
            + "/query/mycreditor/mobile/queryApplyTransferCreditor";
    //投标回款
    public static final String RECEIVABLES_URL = BASE_URL
            + "/query/myReceivables/mobile/receivables";
    //待收回款
    public static final String WAIT_RECEIVABLES_URL = BASE_URL
            + "/query/myReceivables/mobile/waitReceivables";
    //我的投资 ->投标中项目
    public static final String TENDER_PRODUCT_URL = BASE_URL
            + "/query/myinvest/mobile/tenderProduct";
    //我的投资 ->回款中项目
    public static final String REPAYMENT_PRODUCT_URL = BASE_URL
            + "/query/myinvest/mobile/repaymentProduct";
    //我的投资 ->已回款项目
    public static final String REPAYMENTED_PRODUCT_URL = BASE_URL
            + "/query/myinvest/mobile/repaymentedProduct";

    /**
     * 我的借款
     */
    //我的借款（申请成功的记录）
    public static final String MY_LOANTENDER_PRODUCT_URL = BASE_URL
            + "/query/myloan/mobile/tenderProduct";
    //我的借款（已生效项目<state>）
    public static final String MY_LOANREPAY_PRODUCT_URL = BASE_URL
            + "/query/myloan/mobile/repayProduct";
    //个人借款（未还款项目<isRepay>）
    public static final String REPAYPRODUCT_URL = BASE_URL
            + "/query/myRepay/mobile/repayProduct";
    //个人借款（已还款项目<isRepay>）
    public static final String REPAYEDPRODUCT_URL = BASE_URL
            + "/query/myRepay/mobile/repayedProduct";
    //我的借款（已还款项目）
    public static final String MY_LOANREPAYED_PRODUCT_URL = BASE_URL
            + "/query/myloan/mobile/repayedProduct";

    /**
     * 交易明细
     */
    //交易明细
    public static final String TRADE_DETAILS_URL = BASE_URL
            + "/query/myaccount/mobile/tradeDetails";

    //安全中心
    public static final String SAFETYCENTER_URL = BASE_URL
            + "/query/myaccount/mobile/safetycenter";

    /**
     * 个人信息
     */
    //个人信息显示
    public static final String MEMBER_INFO_URL = BASE_URL
            + "/query/myaccount/mobile/memberInfo";
    //个人信息修改提交
    public static final String UPDATEMEMBER_URL = BASE_URL
            + "/updateMember.html";
}
