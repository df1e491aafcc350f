/*
 * Describes one product through its identity, type codes with their display names, rates, share
 * counts, price, timing and descriptive text, all held in fields with plain getters and setters.
 * Each coded value (promotionType, tenderKind, repayMethod, status) sits beside a name string that
 * the class never derives from it, so whoever fills the object must set both. The class is
 * Serializable, and no setter checks ranges or relations between fields.
 */
package com.quatenex.longeapp.entity;

import java.io.Serializable;

public class ProductData implements Serializable{

	/**
	 * Declared explicitly so serialized instances stay compatible across compatible class changes;
	 * editing the value stops earlier serialized data from being read.
	 */
	private static final long serialVersionUID = -2333538852350693L;


	private String productId;			//产品ID

	private String productNm;			//产品名称
	
	private int promotionType;			//营销类型
	private String promotionTypeName; //营销类型名
	

	private int tenderKind;				//投资品种
	private String tenderKindName;		//投资品种名
	private int repayMethod;			//还款方式
	private String repayMethodName;		//还款方式名称
	/**
	 * rate and awardRate are separate fields that nothing here adds together, so any combined
	 * figure must be computed by the caller.
	 */
	private double rate;				//年化率
	private double awardRate;			// 奖励利率
	/**
	 * quantity and castQuantity are independent longs, and no check keeps castQuantity at or below
	 * quantity. A remainder computed as quantity minus castQuantity, such as 1000 minus 250 giving
	 * 750, can therefore go negative when the two disagree.
	 */
	private long quantity;				//发行量/总份数
	private long castQuantity;			//已投资份数
	
	private double amount;				//额度

	/**
	 * period and periodType form a pair: the number alone does not carry its unit, which rests on
	 * the periodType code that this class leaves uninterpreted.
	 */
	private int period;					//认领起始期数
	private int periodType;				//认领起始期数类型

	private int status;					//标状态
	private String statusName;          //标状态名
	
	/**
	 * Only the value 1 is documented; any int is accepted, and nothing here treats it specially.
	 */
	private int isRecommend;			//是否推荐 1:是
	
	/**
	 * tenderStart and tenderEnd are raw longs with no ordering enforced between them; 0 is what an
	 * unset field reads as.
	 */
	private long tenderStart;			//起投时间
	private long tenderEnd;				//截投时间
	
	/**
	 * minTenderQuantity and minFullQuantity count shares, not money; the class never multiplies
	 * them by unitPrice, so a figure like 10 shares at 100.0 giving 1000.0 has to be computed
	 * outside.
	 */
	private long minTenderQuantity; 	//最小认购份数
	
	private String productContent;		//产品描述
	
	private String companyNm;			//公司名称
	
	/**
	 * A double, so a price like 0.1 is held only approximately, and totals computed from it may
	 * not compare equal with ==.
	 */
	private double unitPrice;				//单价
	private long minFullQuantity;			//最小成团份数
	
	private String fundUse;
	private String repaySource;
	private int memberKind;	//产品类型
	private String companyDesc;	//简介
	private String safeguardDesc;	//安全保障
	private String guaranteeDesc;	//本息保障
	
	public long getMinFullQuantity() {
		return minFullQuantity;
	}
	public void setMinFullQuantity(long minFullQuantity) {
		this.minFullQuantity = minFullQuantity;
	}
	public double getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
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
	public String getSafeguardDesc() {
		return safeguardDesc;
	}
	public void setSafeguardDesc(String safeguardDesc) {
		this.safeguardDesc = safeguardDesc;
	}
	public String getGuaranteeDesc() {
		return guaranteeDesc;
	}
	public void setGuaranteeDesc(String guaranteeDesc) {
		this.guaranteeDesc = guaranteeDesc;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public String getProductNm() {
		return productNm;
	}
	public void setProductNm(String productNm) {
		this.productNm = productNm;
	}
	public int getTenderKind() {
		return tenderKind;
	}
	public void setTenderKind(int tenderKind) {
		this.tenderKind = tenderKind;
	}
	public String getTenderKindName() {
		return tenderKindName;
	}
	public void setTenderKindName(String tenderKindName) {
		this.tenderKindName = tenderKindName;
	}
	public int getRepayMethod() {
		return repayMethod;
	}
	public void setRepayMethod(int repayMethod) {
		this.repayMethod = repayMethod;
	}
	public String getRepayMethodName() {
		return repayMethodName;
	}
	public void setRepayMethodName(String repayMethodName) {
		this.repayMethodName = repayMethodName;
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
	public long getQuantity() {
		return quantity;
	}
	public void setQuantity(long quantity) {
		this.quantity = quantity;
	}
	public long getCastQuantity() {
		return castQuantity;
	}
	public void setCastQuantity(long castQuantity) {
		this.castQuantity = castQuantity;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public int getPeriod() {
		return period;
	}
	public void setPeriod(int period) {
		this.period = period;
	}
	public int getPeriodType() {
		return periodType;
	}
	public void setPeriodType(int periodType) {
		this.periodType = periodType;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	
	public int getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}
	public long getTenderStart() {
		return tenderStart;
	}
	public void setTenderStart(long tenderStart) {
		this.tenderStart = tenderStart;
	}
	public long getTenderEnd() {
		return tenderEnd;
	}
	public void setTenderEnd(long tenderEnd) {
		this.tenderEnd = tenderEnd;
	}
	public long getMinTenderQuantity() {
		return minTenderQuantity;
	}
	public void setMinTenderQuantity(long minTenderQuantity) {
		this.minTenderQuantity = minTenderQuantity;
	}

	public String getProductContent() {
		return productContent;
	}
	public void setProductContent(String productContent) {
		this.productContent = productContent;
	}
	public String getCompanyNm() {
		return companyNm;
	}
	public void setCompanyNm(String companyNm) {
		this.companyNm = companyNm;
	}
	public int getPromotionType() {
		return promotionType;
	}
	public void setPromotionType(int promotionType) {
		this.promotionType = promotionType;
	}
	public String getPromotionTypeName() {
		return promotionTypeName;
	}
	public void setPromotionTypeName(String promotionTypeName) {
		this.promotionTypeName = promotionTypeName;
	}


}
