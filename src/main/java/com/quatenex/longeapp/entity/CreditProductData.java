/*
 * Holds one credit product or transfer listing: identifiers and codes, rate and period terms,
 * transfer price, shares and discount, sale progress, dates, seller details and descriptive texts.
 * It is a plain Serializable bean in which each private field has a public getter and setter that
 * store or return the value unchanged. Nothing is validated or derived, so values that belong
 * together, such as a code and its display name or a price and a quantity, stay consistent only if
 * callers set each of them.
 */
package com.quatenex.longeapp.entity;

import java.io.Serializable;

public class CreditProductData implements Serializable
{
    /**
     * Java serialization rejects a stream whose id differs, so changing this id, or making
     * incompatible field changes such as changing a field's type, breaks reading instances written
     * before the change.
     */
    private static final long serialVersionUID = -4484443128120717953L;
    /**
     * productId and productCd are two separate strings, as are transferAppliId and
     * transferAppliCd; setting one never updates its partner.
     */
    private String            productId;
    private String            productNm;
    private String            productCd;
    /**
     * tenderKind, repayMethod and status are int codes whose meanings this class does not define;
     * each has a matching ...Name string that must be set separately, or the code and the name
     * shown can disagree.
     */
    private int               tenderKind;
    private String            tenderKindName;
    /**
     * period carries no unit of its own; periodType is a separate int code, and both read 0 until
     * set.
     */
    private int               period;
    private int               periodType;
    /**
     * rate and awardRate are independent doubles; the class keeps them apart and never combines
     * them.
     */
    private double            rate;
    private double            awardRate;
    /**
     * Prices here are binary doubles, so arithmetic on them is inexact: 0.1 + 0.2 evaluates to
     * 0.30000000000000004, and results need rounding before display or equality checks.
     */
    private double            unitPrice;

    private double            transferPrice;          // 转让总价
    /**
     * quantity, nowStock, payNum and payPerNum are independent ints; no setter checks one against
     * another, so for example a payNum larger than quantity is stored as given.
     */
    private int               quantity;               // 转让账户份数
    private int               nowStock;               // 最大转让份限制
    private double            transferDiscount;       // 折扣

    private int               repayMethod;
    private String            repayMethodName;
    private String            companyNm;
    private int               status;
    private String            statusName;
    private String            transferAppliId;
    private String            transferAppliCd;         // 转让申请编号
    private int               orderNum;                // 排序
    private int               payNum;                  // 已售份数
    private int               payPerNum;               // 认购人数
    /**
     * Both dates are raw long values with no unit or time zone fixed by this class; 0 is also what
     * an unset field holds.
     */
    private long              nextRepaymentDate;       // 下一还款日
    private long              applicationDate;         // 申请时间
    /**
     * Whether this holds a fraction or a figure out of 100 is not fixed by the class; it is stored
     * as given.
     */
    private double            transferredRate;         // 已转让百分比
    private String            sellingMemberId;         // 出售方会员id
    private String            sellingMemberNm;         // 出售方会员名称
    private String            sellingMemberPhone;      // 出售方联系电话
    private String            guaranteeDesc;           // 担保公司简介
    private String            safeguardDesc;           // 保障形式说明
    private String            companyDesc;             // 定向委托人信息
    /**
     * Another int code with no meaning defined here; it defaults to 0.
     */
    private int               memberKind;
    private String            repaySource;             // 还款来源
    private String            fundUse;                 // 利润分配
    private String            productContent;          // 原始债权
    /**
     * days is a plain int with no unit or limit applied.
     */
    private int               days;

    public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public String getProductContent() {
		return productContent;
	}

	public void setProductContent(String productContent) {
		this.productContent = productContent;
	}

	public String getFundUse() {
		return fundUse;
	}

	public void setFundUse(String fundUse) {
		this.fundUse = fundUse;
	}

	public String getRepaySource() {
		return repaySource;
	}

	public void setRepaySource(String repaySource) {
		this.repaySource = repaySource;
	}

	public int getMemberKind() {
		return memberKind;
	}

	public void setMemberKind(int memberKind) {
		this.memberKind = memberKind;
	}

	public String getCompanyDesc() {
		return companyDesc;
	}

	public void setCompanyDesc(String companyDesc) {
		this.companyDesc = companyDesc;
	}

	public String getGuaranteeDesc() {
		return guaranteeDesc;
	}

	public void setGuaranteeDesc(String guaranteeDesc) {
		this.guaranteeDesc = guaranteeDesc;
	}

	public String getSafeguardDesc() {
		return safeguardDesc;
	}

	public void setSafeguardDesc(String safeguardDesc) {
		this.safeguardDesc = safeguardDesc;
	}

	public double getTransferredRate() {
		return transferredRate;
	}

	public void setTransferredRate(double transferredRate) {
		this.transferredRate = transferredRate;
	}

	public String getSellingMemberId() {
		return sellingMemberId;
	}

	public void setSellingMemberId(String sellingMemberId) {
		this.sellingMemberId = sellingMemberId;
	}

	public String getSellingMemberNm() {
		return sellingMemberNm;
	}

	public void setSellingMemberNm(String sellingMemberNm) {
		this.sellingMemberNm = sellingMemberNm;
	}

	public String getSellingMemberPhone() {
		return sellingMemberPhone;
	}

	public void setSellingMemberPhone(String sellingMemberPhone) {
		this.sellingMemberPhone = sellingMemberPhone;
	}

	public String getProductCd() {
		return productCd;
	}

	public void setProductCd(String productCd) {
		this.productCd = productCd;
	}


	public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getAwardRate() {
        return awardRate;
    }

    public void setAwardRate(double awardRate) {
        this.awardRate = awardRate;
    }

    public long getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(long applicationDate) {
        this.applicationDate = applicationDate;
    }

    public long getNextRepaymentDate() {
        return nextRepaymentDate;
    }

    public void setNextRepaymentDate(long nextRepaymentDate) {
        this.nextRepaymentDate = nextRepaymentDate;
    }

    public int getPayPerNum() {
        return payPerNum;
    }

    public void setPayPerNum(int payPerNum) {
        this.payPerNum = payPerNum;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getProductId()
    {
        return productId;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public String getProductNm()
    {
        return productNm;
    }

    public void setProductNm(String productNm)
    {
        this.productNm = productNm;
    }

    public int getTenderKind()
    {
        return tenderKind;
    }

    public void setTenderKind(int tenderKind)
    {
        this.tenderKind = tenderKind;
    }

    public String getTenderKindName()
    {
        return tenderKindName;
    }

    public void setTenderKindName(String tenderKindName)
    {
        this.tenderKindName = tenderKindName;
    }

    public int getRepayMethod()
    {
        return repayMethod;
    }

    public void setRepayMethod(int repayMethod)
    {
        this.repayMethod = repayMethod;
    }

    public String getRepayMethodName()
    {
        return repayMethodName;
    }

    public void setRepayMethodName(String repayMethodName)
    {
        this.repayMethodName = repayMethodName;
    }

    public int getPeriod()
    {
        return period;
    }

    public void setPeriod(int period)
    {
        this.period = period;
    }

    public int getPeriodType()
    {
        return periodType;
    }

    public void setPeriodType(int periodType)
    {
        this.periodType = periodType;
    }

    public String getCompanyNm()
    {
        return companyNm;
    }

    public void setCompanyNm(String companyNm)
    {
        this.companyNm = companyNm;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getStatusName()
    {
        return statusName;
    }

    public void setStatusName(String statusName)
    {
        this.statusName = statusName;
    }

    public String getTransferAppliId()
    {
        return transferAppliId;
    }

    public void setTransferAppliId(String transferAppliId)
    {
        this.transferAppliId = transferAppliId;
    }

    public String getTransferAppliCd()
    {
        return transferAppliCd;
    }

    public void setTransferAppliCd(String transferAppliCd)
    {
        this.transferAppliCd = transferAppliCd;
    }

    public double getUnitPrice()
    {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    public double getTransferPrice()
    {
        return transferPrice;
    }

    public void setTransferPrice(double transferPrice)
    {
        this.transferPrice = transferPrice;
    }

    public int getNowStock()
    {
        return nowStock;
    }

    public void setNowStock(int nowStock)
    {
        this.nowStock = nowStock;
    }

    public double getTransferDiscount()
    {
        return transferDiscount;
    }

    public void setTransferDiscount(double transferDiscount)
    {
        this.transferDiscount = transferDiscount;
    }
}
