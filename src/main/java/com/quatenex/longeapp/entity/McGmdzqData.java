/*
 * Holds one credit purchase record: product name, purchase and deal totals, deal time and a rise
 * rate, plus three String companions to the totals and the time. Accessors only store and return
 * values and nothing derives the String fields from their numeric partners, so a caller updating
 * buyCreditAmt, dealCreditAmt or dealCreditTime must also update buyCreditAmtF, dealCreditAmtF or
 * dealCreditTimeStr.
 */
package com.quatenex.longeapp.entity;

import java.math.BigDecimal;

public class McGmdzqData
{

    //	ProductNm 产品名称 是 VARCHAR 50
//	BuyCreditAmt 购买债权总价 是 DECIMAL 18,2
//	DealCreditAmt 成交债权总价 是 DECIMAL 18,2
//	DealCreditTime 成交时间 是 INTEGER
//	BuyCreditRate 涨幅（百分比） 是 	DECIMAL 9,4
    private String productNm;
    private BigDecimal buyCreditAmt;
    private BigDecimal dealCreditAmt;
    /**
     * A raw long with no unit fixed here; it reads 0 when unset.
     */
    private long dealCreditTime;
    /**
     * A double, so the percentage is held only approximately, while the two totals use BigDecimal
     * and are exact.
     */
    private double buyCreditRate;
    private String buyCreditAmtF;
    private String dealCreditAmtF;
    private String dealCreditTimeStr;

    public String getProductNm()
    {
        return productNm;
    }

    public void setProductNm(String productNm)
    {
        this.productNm = productNm;
    }

    public BigDecimal getBuyCreditAmt()
    {
        return buyCreditAmt;
    }

    public void setBuyCreditAmt(BigDecimal buyCreditAmt)
    {
        this.buyCreditAmt = buyCreditAmt;
    }

    public BigDecimal getDealCreditAmt()
    {
        return dealCreditAmt;
    }

    public void setDealCreditAmt(BigDecimal dealCreditAmt)
    {
        this.dealCreditAmt = dealCreditAmt;
    }

    public long getDealCreditTime()
    {
        return dealCreditTime;
    }

    public void setDealCreditTime(long dealCreditTime)
    {
        this.dealCreditTime = dealCreditTime;
    }

    public double getBuyCreditRate()
    {
        return buyCreditRate;
    }

    public void setBuyCreditRate(double buyCreditRate)
    {
        this.buyCreditRate = buyCreditRate;
    }

    public String getBuyCreditAmtF()
    {
        return buyCreditAmtF;
    }

    public void setBuyCreditAmtF(String buyCreditAmtF)
    {
        this.buyCreditAmtF = buyCreditAmtF;
    }

    public String getDealCreditAmtF()
    {
        return dealCreditAmtF;
    }

    public void setDealCreditAmtF(String dealCreditAmtF)
    {
        this.dealCreditAmtF = dealCreditAmtF;
    }

    public String getDealCreditTimeStr()
    {
        return dealCreditTimeStr;
    }

    public void setDealCreditTimeStr(String dealCreditTimeStr)
    {
        this.dealCreditTimeStr = dealCreditTimeStr;
    }

}
