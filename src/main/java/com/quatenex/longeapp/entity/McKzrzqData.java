/*
 * Stores one list row as a mutable bean that callers fill through the setters and read back
 * through the getters; no method computes, validates or converts anything. Amounts and rates are
 * BigDecimal, so decimal values keep their exact scale. expTimeStr and amountF are separate
 * strings that the class never syncs with expTime and amount, so whoever sets one must set the
 * other.
 */
package com.quatenex.longeapp.entity;

import java.math.BigDecimal;

/**
 * 持有债权列表处理类
 */
public class McKzrzqData {

    private String creditRightId;
    private String productNm;
    private BigDecimal amount; //投资金额
    private BigDecimal quantity;
    private BigDecimal rate;//折让率
    /**
     * A primitive long, so it reads 0 rather than null when never set; updating it leaves
     * expTimeStr untouched and possibly stale.
     */
    private long expTime;
    /**
     * Defaults to 0 when unset, which callers cannot tell apart from a genuine zero.
     */
    private int surplusPeriod; //剩余期数
    private BigDecimal rateP;
    private String expTimeStr;
    private String amountF;

    public String getCreditRightId() {
        return creditRightId;
    }

    public void setCreditRightId(String creditRightId) {
        this.creditRightId = creditRightId;
    }

    public String getProductNm() {
        return productNm;
    }

    public void setProductNm(String productNm) {
        this.productNm = productNm;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public long getExpTime() {
        return expTime;
    }

    public void setExpTime(long expTime) {
        this.expTime = expTime;
    }

    public int getSurplusPeriod() {
        return surplusPeriod;
    }

    public void setSurplusPeriod(int surplusPeriod) {
        this.surplusPeriod = surplusPeriod;
    }

    public BigDecimal getRateP() {
        return rateP;
    }

    public void setRateP(BigDecimal rateP) {
        this.rateP = rateP;
    }

    public String getExpTimeStr() {
        return expTimeStr;
    }

    public void setExpTimeStr(String expTimeStr) {
        this.expTimeStr = expTimeStr;
    }

    public String getAmountF() {
        return amountF;
    }

    public void setAmountF(String amountF) {
        this.amountF = amountF;
    }
}
