/*
 * Holds one list row: a project name plus total, principal, interest and invested amounts, all
 * doubles with plain getters and setters.
 */
package com.quatenex.longeapp.entity;

/**
 * 已回款项目列表处理类
 */

public class MiYhkxmData {

    private String projectName;
    /**
     * Set independently of repossessedPrincipal and repossessedInterest, so nothing ensures it
     * equals their sum; doubles also round in binary, so 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double repossessedTotal;
    private double repossessedPrincipal;
    private double repossessedInterest;
    private double investAmount;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public double getRepossessedTotal() {
        return repossessedTotal;
    }

    public void setRepossessedTotal(double repossessedTotal) {
        this.repossessedTotal = repossessedTotal;
    }

    public double getRepossessedPrincipal() {
        return repossessedPrincipal;
    }

    public void setRepossessedPrincipal(double repossessedPrincipal) {
        this.repossessedPrincipal = repossessedPrincipal;
    }

    public double getRepossessedInterest() {
        return repossessedInterest;
    }

    public void setRepossessedInterest(double repossessedInterest) {
        this.repossessedInterest = repossessedInterest;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }
}
