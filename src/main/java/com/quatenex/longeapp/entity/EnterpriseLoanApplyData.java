/*
 * Holds an enterprise loan application: company identity and contact, requested amount and period,
 * legal person, license number, financial size figures, purpose and guarantee texts. Each field
 * has a plain getter and setter; nothing is validated, so a negative amount or an empty name is
 * stored as given.
 */
package com.quatenex.longeapp.entity;

import java.io.Serializable;

public class EnterpriseLoanApplyData implements Serializable
{
    /**
     * Changing this id, or making an incompatible field change, makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = -9098277058635963585L;
    /**
     * String fields stay null until set, so callers reading them before submission must handle
     * null.
     */
    private String            enterpriseName;             //企业名称
    private String            enterprisePhone;            //企业联系电话
    /**
     * A long holds whole numbers only, so an amount with a fractional part cannot be represented;
     * the largest value is 9223372036854775807.
     */
    private long              amount;                     //借款金额
    /**
     * period is a bare int; the class fixes no unit for it and reads 0 when unset.
     */
    private int               period;                     //借款期限
    private String            legalPersonName;            //法人姓名
    private String            organizationID;             //营业执照号
    /**
     * registerMoney, assetMoney and yearIncomeMoney are whole-number longs like amount, so each
     * reads 0 when unset, which looks the same as a real zero.
     */
    private long              registerMoney;              //注册资金
    private long              assetMoney;                 //资产规模
    private long              yearIncomeMoney;            //年营业额
    /**
     * profitYear is an int count with no lower bound applied.
     */
    private int               profitYear;                 //开办年限
    private String            loanPurpose;                //借款用途
    private String            guaranteeDes;               //担保说明
    private String            guaranteeMeth;              //增信方式

    public String getEnterpriseName()
    {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName)
    {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterprisePhone()
    {
        return enterprisePhone;
    }

    public void setEnterprisePhone(String enterprisePhone)
    {
        this.enterprisePhone = enterprisePhone;
    }

    public long getAmount()
    {
        return amount;
    }

    public void setAmount(long amount)
    {
        this.amount = amount;
    }

    public int getPeriod()
    {
        return period;
    }

    public void setPeriod(int period)
    {
        this.period = period;
    }

    public String getLegalPersonName()
    {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName)
    {
        this.legalPersonName = legalPersonName;
    }

    public String getOrganizationID()
    {
        return organizationID;
    }

    public void setOrganizationID(String organizationID)
    {
        this.organizationID = organizationID;
    }

    public long getRegisterMoney()
    {
        return registerMoney;
    }

    public void setRegisterMoney(long registerMoney)
    {
        this.registerMoney = registerMoney;
    }

    public long getAssetMoney()
    {
        return assetMoney;
    }

    public void setAssetMoney(long assetMoney)
    {
        this.assetMoney = assetMoney;
    }

    public long getYearIncomeMoney()
    {
        return yearIncomeMoney;
    }

    public void setYearIncomeMoney(long yearIncomeMoney)
    {
        this.yearIncomeMoney = yearIncomeMoney;
    }

    public int getProfitYear()
    {
        return profitYear;
    }

    public void setProfitYear(int profitYear)
    {
        this.profitYear = profitYear;
    }

    public String getLoanPurpose()
    {
        return loanPurpose;
    }

    public void setLoanPurpose(String loanPurpose)
    {
        this.loanPurpose = loanPurpose;
    }

    public String getGuaranteeDes()
    {
        return guaranteeDes;
    }

    public void setGuaranteeDes(String guaranteeDes)
    {
        this.guaranteeDes = guaranteeDes;
    }

    public String getGuaranteeMeth()
    {
        return guaranteeMeth;
    }

    public void setGuaranteeMeth(String guaranteeMeth)
    {
        this.guaranteeMeth = guaranteeMeth;
    }

}
