/*
 * Holds one creditor's right offered for transfer: its id and product name, amount, share
 * quantities, price, expiry text, day counts, fee settings, interest total and discount bounds.
 * Getters and setters only store and return values, and no field is computed from another, so
 * creditAmt, creditPrice and totalInterestAmt stay independent and a caller changing one must set
 * the others itself.
 */
package com.quatenex.longeapp.entity;

import java.math.BigDecimal;

/**
对应字段名    字段类型               字段              描述            备注
债权转让信息    Credit               -               -               -
债权转让ID  	creditRightId		Y	VARCHAR(20)		债权转让ID
产品名称    	productNm	        Y	VARCHAR(30)		产品名称
债权金额    	creditAmt	        Y	DECIMAL(18,2)	债权金额
转让份数    	creditQuantity	    Y	INTEGER	        转让份数
最小购买金额  	minTenderQuantity  	Y	INTEGER	        最小购买金额
债权价格    	creditPrice	        Y	DECIMAL(18,2)	债权价格
到期时间 	expTimeStr	            Y	VARCHAR(30)		到期时间
应计天数 	accruedDayCnt	        Y	INTEGER  		应计天数
是否可以按比例转让 	isCanSplitTransfer	Y	INTEGER  		是否可以按比例转让
是否按天计算转让服务费 	isByDayCalFee	        Y	INTEGER  		是否按天计算转让服务费
转让服务费率 	transFeeRate	        Y	  	    DECIMAL(9,4)转让服务费率
已持有天数 	alreadyHoldDayCnt	        Y	INTEGER	已持有天数

Y 表示必有字段，O 表示可选字段，C 表示条件返回时候字段，N 表示不返回字段（默认是“Y”）。

*/
public class ApplyTransferCreditor {
    private String creditRightId;
    private String productNm;
    private BigDecimal creditAmt;
    /**
     * Share quantities are long and day counts are int; all default to 0, so 0 cannot be told
     * apart from a value never set.
     */
    private long creditQuantity;
    /**
     * Held as a whole-number long, so a fractional part cannot be stored.
     */
    private long minTenderQuantity;
    private BigDecimal creditPrice;
    private int accruedDayCnt;
    /**
     * isCanSplitTransfer and isByDayCalFee are int flags, not boolean, and no setter limits them
     * to any set of values.
     */
    private int isCanSplitTransfer;
    /**
     * BigDecimal holds the four decimal places exactly, but multiply adds operand scales: 0.0150
     * times 1000.00 gives 15.000000 with scale 6, which needs setScale to return to two places.
     */
    private BigDecimal transFeeRate;
    private int isByDayCalFee;
    private int alreadyHoldDayCnt;
    /**
     * Expiry is held as preformatted text rather than a numeric time, so date arithmetic on it
     * needs parsing first.
     */
    private String expTimeStr;
    /**
     * These last four fields are not in the table above.
     */
    private BigDecimal totalInterestAmt;
    /**
     * minDisCount and maxDiscount are separate fields; nothing checks that the minimum stays at or
     * below the maximum.
     */
    private BigDecimal minDisCount;
    private BigDecimal maxDiscount;
    /**
     * Unlike the int day counts, this is a BigDecimal, so it can hold a fractional day count, and
     * it is null until set.
     */
    private BigDecimal interestCalDayCnt;


    public long getMinTenderQuantity() {
        return minTenderQuantity;
    }

    public void setMinTenderQuantity(long minTenderQuantity) {
        this.minTenderQuantity = minTenderQuantity;
    }

    public String getProductNm()
    {
        return productNm;
    }

    public void setProductNm(String productNm)
    {
        this.productNm = productNm;
    }

    public String getCreditRightId()
    {
        return creditRightId;
    }

    public void setCreditRightId(String creditRightId)
    {
        this.creditRightId = creditRightId;
    }

    public BigDecimal getCreditAmt()
    {
        return creditAmt;
    }

    public void setCreditAmt(BigDecimal creditAmt)
    {
        this.creditAmt = creditAmt;
    }

    public long getCreditQuantity()
    {
        return creditQuantity;
    }

    public void setCreditQuantity(long creditQuantity)
    {
        this.creditQuantity = creditQuantity;
    }

    public BigDecimal getCreditPrice()
    {
        return creditPrice;
    }

    public void setCreditPrice(BigDecimal creditPrice)
    {
        this.creditPrice = creditPrice;
    }

    public String getExpTimeStr()
    {
        return expTimeStr;
    }

    public void setExpTimeStr(String expTimeStr)
    {
        this.expTimeStr = expTimeStr;
    }

    public int getAccruedDayCnt()
    {
        return accruedDayCnt;
    }

    public void setAccruedDayCnt(int accruedDayCnt)
    {
        this.accruedDayCnt = accruedDayCnt;
    }

    public int getIsCanSplitTransfer()
    {
        return isCanSplitTransfer;
    }

    public void setIsCanSplitTransfer(int isCanSplitTransfer)
    {
        this.isCanSplitTransfer = isCanSplitTransfer;
    }

    public BigDecimal getTransFeeRate()
    {
        return transFeeRate;
    }

    public void setTransFeeRate(BigDecimal transFeeRate)
    {
        this.transFeeRate = transFeeRate;
    }

    public int getIsByDayCalFee()
    {
        return isByDayCalFee;
    }

    public void setIsByDayCalFee(int isByDayCalFee)
    {
        this.isByDayCalFee = isByDayCalFee;
    }

    public int getAlreadyHoldDayCnt()
    {
        return alreadyHoldDayCnt;
    }

    public void setAlreadyHoldDayCnt(int alreadyHoldDayCnt)
    {
        this.alreadyHoldDayCnt = alreadyHoldDayCnt;
    }

    public BigDecimal getMinDisCount() {
        return minDisCount;
    }

    public void setMinDisCount(BigDecimal minDisCount) {
        this.minDisCount = minDisCount;
    }

    public BigDecimal getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(BigDecimal maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public BigDecimal getTotalInterestAmt() {
        return totalInterestAmt;
    }

    public void setTotalInterestAmt(BigDecimal totalInterestAmt) {
        this.totalInterestAmt = totalInterestAmt;
    }

    public BigDecimal getInterestCalDayCnt() {
        return interestCalDayCnt;
    }

    public void setInterestCalDayCnt(BigDecimal interestCalDayCnt) {
        this.interestCalDayCnt = interestCalDayCnt;
    }
}
