/*
 * A plain bean for one repayment installment. period is a String, repayDate a long, and capital,
 * interest and totalMoney separate doubles. The class does not compute totalMoney from the other
 * two, so each must be set on its own.
 */
package com.quatenex.longeapp.entity;

/**
 * 还款计划中的一期
 */
public class RepayPlanData {

    private String period;
    private long repayDate;
    private double capital;
    private double interest;
    private double totalMoney;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public long getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(long repayDate) {
        this.repayDate = repayDate;
    }

    public double getCapital() {
        return capital;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
