/*
 * Holds four balance figures as strings behind plain getters and setters, and can be serialized.
 */
package com.quatenex.longeapp.entity;

import java.io.Serializable;

public class Balance implements Serializable {
    /**
     * Changing this id makes Balance instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1385429064313234064L;
    /**
     * Amounts are Strings, not numbers, so they need parsing before arithmetic; new
     * BigDecimal(balance) throws NumberFormatException on non-numeric text and
     * NullPointerException when the field is unset.
     */
    private String balance;
    private String frzBalance;
    private String accountBalance;
    private String withdrawBalance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFrzBalance() {
        return frzBalance;
    }

    public void setFrzBalance(String frzBalance) {
        this.frzBalance = frzBalance;
    }


    public String getAccountBalance()
    {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance)
    {
        this.accountBalance = accountBalance;
    }

    public String getWithdrawBalance()
    {
        return withdrawBalance;
    }

    public void setWithdrawBalance(String withdrawBalance)
    {
        this.withdrawBalance = withdrawBalance;
    }

}
