/*
 * Collects the fields of a loan application, from amount, term and purpose to guarantee details
 * and the applicant's name, phone, income and occupation, in a Serializable bean whose setters
 * check nothing.
 */
package com.quatenex.longeapp.entity;

import java.io.Serializable;

public class PersonalLoanApplyData implements Serializable{

	/**
	 * 个人申请
	 */
	private static final long serialVersionUID = 731919452087209031L;
	
	/**
	 * A long, so only whole units fit, and 0 is also what an unset field reads as.
	 */
	private long loanAmount;	//申请金额
	private int loanTimeLimit;	//申请期限
	private String loanPurpose;	//借款用途
	
	private String guaranteeMeth;	// 担保方式
	private String guaranteeDes;	// 担保描述
	
	private String apName;	// 申请人姓名
	/**
	 * Stored exactly as given, with no format or length check.
	 */
	private String apPhone;	// 申请人手机号码
	private long yearIncome;	// 年收入
	private String occupation;	// 职业
	public String getApName() {
		return apName;
	}
	public void setApName(String apName) {
		this.apName = apName;
	}
	public String getApPhone() {
		return apPhone;
	}
	public void setApPhone(String apPhone) {
		this.apPhone = apPhone;
	}
	public long getLoanAmount() {
		return loanAmount;
	}
	public void setLoanAmount(long loanAmount) {
		this.loanAmount = loanAmount;
	}
	public int getLoanTimeLimit() {
		return loanTimeLimit;
	}
	public void setLoanTimeLimit(int loanTimeLimit) {
		this.loanTimeLimit = loanTimeLimit;
	}
	public String getOccupation() {
		return occupation;
	}
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	public long getYearIncome() {
		return yearIncome;
	}
	public void setYearIncome(long yearIncome) {
		this.yearIncome = yearIncome;
	}
	public String getLoanPurpose() {
		return loanPurpose;
	}
	public void setLoanPurpose(String loanPurpose) {
		this.loanPurpose = loanPurpose;
	}
	public String getGuaranteeDes() {
		return guaranteeDes;
	}
	public void setGuaranteeDes(String guaranteeDes) {
		this.guaranteeDes = guaranteeDes;
	}
	public String getGuaranteeMeth() {
		return guaranteeMeth;
	}
	public void setGuaranteeMeth(String guaranteeMeth) {
		this.guaranteeMeth = guaranteeMeth;
	}
	
}
