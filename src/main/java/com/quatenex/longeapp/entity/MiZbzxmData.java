/*
 * A plain bean for one row of a project list, holding a name, rate, period label, amount and a
 * status string, each with a getter and setter. rate and investAmtount are doubles, so they read
 * 0.0 when never set and carry binary floating-point rounding.
 */
package com.quatenex.longeapp.entity;

/**
 * 招标中项目列表返回类
 */
public class MiZbzxmData {

    private String projectName;
    private double rate;
    private String periodTypeName;
    private double investAmtount;
    private String businestatus;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getPeriodTypeName() {
        return periodTypeName;
    }

    public void setPeriodTypeName(String periodTypeName) {
        this.periodTypeName = periodTypeName;
    }

    public double getInvestAmtount() {
        return investAmtount;
    }

    public void setInvestAmtount(double investAmtount) {
        this.investAmtount = investAmtount;
    }

    public String getBusinestatus() {
        return businestatus;
    }

    public void setBusinestatus(String businestatus) {
        this.businestatus = businestatus;
    }
}
