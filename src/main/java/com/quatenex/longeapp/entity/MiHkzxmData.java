/*
 * Holds one list row as a project name and three double amounts, reached only through plain
 * getters and setters.
 */
package com.quatenex.longeapp.entity;

/**
 * 回款中项目列表返回类
 */

public class MiHkzxmData {
    private String projectName;
    /**
     * Spelled investAmtount here and in its accessors, so callers use getInvestAmtount and
     * setInvestAmtount.
     */
    private double investAmtount;
    private double repossessedTotal;
    private double repossessTotal;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public double getInvestAmtount() {
        return investAmtount;
    }

    public void setInvestAmtount(double investAmtount) {
        this.investAmtount = investAmtount;
    }

    public double getRepossessedTotal() {
        return repossessedTotal;
    }

    public void setRepossessedTotal(double repossessedTotal) {
        this.repossessedTotal = repossessedTotal;
    }

    public double getRepossessTotal() {
        return repossessTotal;
    }

    public void setRepossessTotal(double repossessTotal) {
        this.repossessTotal = repossessTotal;
    }
}
