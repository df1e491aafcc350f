/*
 * Holds one investment record as a sequence number string, a long time value, an investor string
 * and a double amount, with plain accessors.
 */
package com.quatenex.longeapp.entity;

public class InvestRecordData {
    private String seqNo;
	/**
	 * A raw long whose unit this class does not fix; it reads 0 when unset.
	 */
	private long investTime;
	private String investMember;
	/**
	 * A binary double, so sums of amounts can pick up small rounding errors.
	 */
	private double investAmount;

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}
		public long getInvestTime() {
		return investTime;
	}

	public void setInvestTime(long investTime) {
		this.investTime = investTime;
	}

	public String getInvestMember() {
		return investMember;
	}

	public void setInvestMember(String investMember) {
		this.investMember = investMember;
	}

	public double getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}

}
