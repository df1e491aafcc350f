/*
 * Holds three display Strings and three int flags, each with a getter and setter and no checks.
 * The int flags read 0 when never set, which differs from the value 1 that the class comment uses
 * for certified.
 */
package com.quatenex.longeapp.entity;

/**
 * 安全中心：实名、手机、银行卡和开户状态（1为已认证）
 */
public class SafetyData {

    private String realname;
    private String phone;
    private String bankNo;
    private int certifiedPassor;
    private int certifiedPhone;
    private int certifiedOpenAccount;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public int getCertifiedPassor() {
        return certifiedPassor;
    }

    public void setCertifiedPassor(int certifiedPassor) {
        this.certifiedPassor = certifiedPassor;
    }

    public int getCertifiedPhone() {
        return certifiedPhone;
    }

    public void setCertifiedPhone(int certifiedPhone) {
        this.certifiedPhone = certifiedPhone;
    }

    public int getCertifiedOpenAccount() {
        return certifiedOpenAccount;
    }

    public void setCertifiedOpenAccount(int certifiedOpenAccount) {
        this.certifiedOpenAccount = certifiedOpenAccount;
    }
}
