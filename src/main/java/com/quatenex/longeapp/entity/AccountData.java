/*
 * Holds an account summary of money amounts, counts and two int codes, read and written through
 * getters and setters that do no validation and derive no value. Amounts are BigDecimal,
 * awaitPayCount and totalInvest are long, and CanWithdrawCount is a nullable Integer.
 */
package com.quatenex.longeapp.entity;

import java.math.BigDecimal;

public class AccountData{

    /**
     * state and isDisplay are plain int codes that this class never interprets; both read 0 until
     * set.
     */
    private int state;
	private BigDecimal totalInvestAmount;// 投资总金额
    /**
     * BigDecimal fields stay null until set, so check for null before arithmetic; compare them
     * with compareTo, since equals also checks scale: 1.0 and 1.00 are not equal yet compare as 0.
     */
    private BigDecimal awaitPayAmount;
    /**
     * Primitive long counts read 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private long awaitPayCount;
    private BigDecimal CanWithdrawAmount;
    private BigDecimal expectCapital;// 到期应收本金总额
    /**
     * Integer rather than int, so unlike the long counts it can be null, and unboxing a null into
     * an int throws NullPointerException.
     */
    private Integer CanWithdrawCount;
    private BigDecimal expectInterest;// 到期应收利息总额
    private BigDecimal totalIncome;// 累计总收益
    private long totalInvest;// 投资总次数
    /**
     * Kept as text; nothing in the class parses or checks it.
     */
    private String promotionId;
    private int isDisplay;

    public BigDecimal getCanWithdrawAmount()
    {
        return CanWithdrawAmount;
    }
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
    public void setCanWithdrawAmount(BigDecimal canWithdrawAmount)
    {
        this.CanWithdrawAmount = canWithdrawAmount;
    }

    public Integer getCanWithdrawCount()
    {
        return CanWithdrawCount;
    }

    public void setCanWithdrawCount(Integer canWithdrawCount)
    {
        CanWithdrawCount = canWithdrawCount;
    }

    public String getPromotionId()
    {
        return promotionId;
    }

    public void setPromotionId(String promotionId)
    {
        this.promotionId = promotionId;
    }

    public BigDecimal getTotalIncome()
    {
        return totalIncome;
    }

    public int getIsDisplay()
    {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay)
    {
        this.isDisplay = isDisplay;
    }

    public void setTotalIncome(BigDecimal totalIncome)
    {
        this.totalIncome = totalIncome;
    }

    public BigDecimal getExpectCapital()
    {
        return expectCapital;
    }

    public void setExpectCapital(BigDecimal expectCapital)
    {
        this.expectCapital = expectCapital;
    }

    public BigDecimal getExpectInterest()
    {
        return expectInterest;
    }

    public void setExpectInterest(BigDecimal expectInterest)
    {
        this.expectInterest = expectInterest;
    }

    public long getTotalInvest()
    {
        return totalInvest;
    }

    public void setTotalInvest(long totalInvest)
    {
        this.totalInvest = totalInvest;
    }

    public BigDecimal getTotalInvestAmount()
    {
        return totalInvestAmount;
    }

    public void setTotalInvestAmount(BigDecimal totalInvestAmount)
    {
        this.totalInvestAmount = totalInvestAmount;
    }

    public BigDecimal getAwaitPayAmount()
    {
        return awaitPayAmount;
    }

    public void setAwaitPayAmount(BigDecimal awaitPayAmount)
    {
        this.awaitPayAmount = awaitPayAmount;
    }

    public long getAwaitPayCount()
    {
        return awaitPayCount;
    }

    public void setAwaitPayCount(long awaitPayCount)
    {
        this.awaitPayCount = awaitPayCount;
    }

}
