/*
 * Holds one line of a detail list, with the amount as a BigDecimal while balance, date and status
 * are display strings; the class only stores and returns what it is given.
 */
package com.quatenex.longeapp.entity;

import java.math.BigDecimal;

public class TradeDetailData {

	private String accountCd;
	private String itemTypeNm;
	/**
	 * itemAmount keeps exact decimal scale, but currentBalance is a String, so arithmetic
	 * combining the two must parse the balance first.
	 */
	private BigDecimal itemAmount;
	private String currentBalance;
	private String tradeDateStr;
	private String statusNm;
	
	/**
	 * An int code that is given no meaning here; an unset value reads as 0.
	 */
	private int rollInOut;
	private String remark;
	
	public int getRollInOut() {
		return rollInOut;
	}
	public void setRollInOut(int rollInOut) {
		this.rollInOut = rollInOut;
	}
	
	public String getAccountCd() {
		return accountCd;
	}
	public void setAccountCd(String accountCd) {
		this.accountCd = accountCd;
	}
	public String getItemTypeNm() {
		return itemTypeNm;
	}
	public void setItemTypeNm(String itemTypeNm) {
		this.itemTypeNm = itemTypeNm;
	}
	public BigDecimal getItemAmount() {
		return itemAmount;
	}
	public void setItemAmount(BigDecimal itemAmount) {
		this.itemAmount = itemAmount;
	}
	public String getCurrentBalance() {
		return currentBalance;
	}
	public void setCurrentBalance(String currentBalance) {
		this.currentBalance = currentBalance;
	}
	public String getTradeDateStr() {
		return tradeDateStr;
	}
	public void setTradeDateStr(String tradeDateStr) {
		this.tradeDateStr = tradeDateStr;
	}
	
	public String getStatusNm() {
		return statusNm;
	}
	public void setStatusNm(String statusNm) {
		this.statusNm = statusNm;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
