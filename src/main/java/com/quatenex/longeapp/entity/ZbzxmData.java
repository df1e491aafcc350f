/*
 * Wraps one page of list results, with pageSize, currentPage, totalPage and totalCount describing
 * the paging and records holding that page's rows. Each row is a Records instance, a wide field
 * set that mixes project, repayment, investment, referral and notice data, so a given list fills
 * only some of its fields and leaves the rest at 0 or null. No method computes paging values;
 * every number is stored exactly as supplied.
 */
package com.quatenex.longeapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 招标中项目列表返回类
 */

public class ZbzxmData {


	private static final long serialVersionUID = 1L;

	private int pageSize;
	private int currentPage;
	/**
	 * Held independently of totalCount and pageSize, so for example totalCount 45, pageSize 10 and
	 * totalPage 3 are all accepted together; keeping them consistent is up to whoever sets them.
	 */
	private int totalPage;

	private int totalCount;

	/**
	 * Null until setRecords is called; the getter returns the stored list itself, so changes made
	 * through it are seen by every holder of this object.
	 */
	private List<Records> records;

	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public List<Records> getRecords() {
		return records;
	}
	public void setRecords(List<Records> records) {
		this.records = records;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	//招标中返回数据类
	public class Records implements Serializable{
		/**
		 * Records is a non-static inner class, so each instance is bound to an enclosing ZbzxmData
		 * and is created as page.new Records(), which needs an existing outer object.
		 */
		private String productId;
		/**
		 * statusCd and status are two separate int fields alongside the text statusName, and none
		 * of the three is derived from another.
		 */
		private int statusCd;
		private String projectName;
		private String statusName;
		/**
		 * Most amounts in a row are float, which keeps about seven significant digits: 12345678.9
		 * is stored as 12345679.0, so large values lose their decimal part; only brokerAmount is a
		 * double.
		 */
		private float investAmtount;
		private float repossessedTotal;
		private float repossessedPrincipal;
		private float repossessedInterest;
		/**
		 * repossessedTotal and repossessTotal differ by two letters but are distinct fields, as
		 * are restoredTotal and restoreTotal; each has its own getter and setter, so confusing the
		 * pairs silently reads the wrong value.
		 */
		private float repossessTotal;
		private String periodStr;
		private float receiveTotal;
		/**
		 * receivableDate and repayDate are raw longs with no conversion here; an unset value reads
		 * as 0.
		 */
		private long receivableDate;
		private float rate;
		/**
		 * investRate is text while rate and yearsRate are floats, and the class never converts
		 * between them.
		 */
		private String investRate;
		private String periodTypeName;
		private float borrowAmont;
		private float yearsRate;
		private int investWay;
		private float restoredTotal;
		private float restoreTotal;
		private float restoredPrincipal;
		private float restoredInterest;
		private int investCount;
		private float investAmount;
		private double brokerAmount;
		private float amount;
		private int status;
		private String noticeId;
		private int period;
		/**
		 * Spelled repayPeroidStr here and in its accessors, so callers use getRepayPeroidStr and
		 * setRepayPeroidStr.
		 */
		private String repayPeroidStr;
		private float repayAmount;
		private long repayDate;
		/**
		 * Held as plain text with no format check.
		 */
		private String phone;
		private String friendRealCd;
		/**
		 * businestatus is a String, while status and statusCd are ints.
		 */
		private String businestatus;
		private String title;
		private String content;
		/**
		 * An int rather than a boolean; the class gives no meaning to particular values, and an
		 * unset row reads as 0.
		 */
		private int readed;
		public String getStatusName() {
			return statusName;
		}
		public void setStatusName(String statusName) {
			this.statusName = statusName;
		}
		public int getStatusCd() {
			return statusCd;
		}
		public void setStatusCd(int statusCd) {
			this.statusCd = statusCd;
		}
		public int getPeriod() {
			return period;
		}
		public void setPeriod(int period) {
			this.period = period;
		}
		public String getProductId() {
			return productId;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		public int getInvestWay() {
			return investWay;
		}
		public void setInvestWay(int investWay) {
			this.investWay = investWay;
		}
		public String getBusinestatus() {
			return businestatus;
		}
		public void setBusinestatus(String businestatus) {
			this.businestatus = businestatus;
		}
		public String getProjectName() {
			return projectName;
		}
		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}
		public float getRate() {
			return rate;
		}
		public void setRate(float rate) {
			this.rate = rate;
		}
		public String getPeriodTypeName() {
			return periodTypeName;
		}
		public void setPeriodTypeName(String periodTypeName) {
			this.periodTypeName = periodTypeName;
		}
		public float getInvestAmtount() {
			return investAmtount;
		}
		public void setInvestAmtount(float investAmtount) {
			this.investAmtount = investAmtount;
		}
		public float getRepossessedPrincipal() {
			return repossessedPrincipal;
		}
		public void setRepossessedPrincipal(float repossessedPrincipal) {
			this.repossessedPrincipal = repossessedPrincipal;
		}
		public float getRepossessedInterest() {
			return repossessedInterest;
		}
		public void setRepossessedInterest(float repossessedInterest) {
			this.repossessedInterest = repossessedInterest;
		}
		public float getRepossessedTotal() {
			return repossessedTotal;
		}
		public void setRepossessedTotal(float repossessedTotal) {
			this.repossessedTotal = repossessedTotal;
		}
		public float getRepossessTotal() {
			return repossessTotal;
		}
		public void setRepossessTotal(float repossessTotal) {
			this.repossessTotal = repossessTotal;
		}
		public String getPeriodStr() {
			return periodStr;
		}
		public void setPeriodStr(String periodStr) {
			this.periodStr = periodStr;
		}
		public float getReceiveTotal() {
			return receiveTotal;
		}
		public void setReceiveTotal(float receiveTotal) {
			this.receiveTotal = receiveTotal;
		}
		public long getReceivableDate() {
			return receivableDate;
		}
		public void setReceivableDate(long receivableDate) {
			this.receivableDate = receivableDate;
		}
		public float getBorrowAmont() {
			return borrowAmont;
		}
		public void setBorrowAmont(float borrowAmont) {
			this.borrowAmont = borrowAmont;
		}
		public float getYearsRate() {
			return yearsRate;
		}
		public void setYearsRate(float yearsRate) {
			this.yearsRate = yearsRate;
		}
		public String getInvestRate() {
			return investRate;
		}
		public void setInvestRate(String investRate) {
			this.investRate = investRate;
		}
		public String getRepayPeroidStr() {
			return repayPeroidStr;
		}
		public void setRepayPeroidStr(String repayPeroidStr) {
			this.repayPeroidStr = repayPeroidStr;
		}
		public float getRestoredTotal() {
			return restoredTotal;
		}
		public void setRestoredTotal(float restoredTotal) {
			this.restoredTotal = restoredTotal;
		}
		public float getRestoreTotal() {
			return restoreTotal;
		}
		public void setRestoreTotal(float restoreTotal) {
			this.restoreTotal = restoreTotal;
		}
		public float getRestoredPrincipal() {
			return restoredPrincipal;
		}
		public void setRestoredPrincipal(float restoredPrincipal) {
			this.restoredPrincipal = restoredPrincipal;
		}
		public float getRestoredInterest() {
			return restoredInterest;
		}
		public void setRestoredInterest(float restoredInterest) {
			this.restoredInterest = restoredInterest;
		}
		public float getRepayAmount() {
			return repayAmount;
		}
		public void setRepayAmount(float repayAmount) {
			this.repayAmount = repayAmount;
		}
		public long getRepayDate() {
			return repayDate;
		}
		public void setRepayDate(long repayDate) {
			this.repayDate = repayDate;
		}

		public String getFriendRealCd() {
			return friendRealCd;
		}
		public void setFriendRealCd(String friendRealCd) {
			this.friendRealCd = friendRealCd;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public int getInvestCount() {
			return investCount;
		}
		public void setInvestCount(int investCount) {
			this.investCount = investCount;
		}
		public float getInvestAmount() {
			return investAmount;
		}
		public void setInvestAmount(float investAmount) {
			this.investAmount = investAmount;
		}
		public double getBrokerAmount() {
			return brokerAmount;
		}
		public void setBrokerAmount(double brokerAmount) {
			this.brokerAmount = brokerAmount;
		}
		public float getAmount() {
			return amount;
		}
		public void setAmount(float amount) {
			this.amount = amount;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getNoticeId() {
			return noticeId;
		}
		public void setNoticeId(String noticeId) {
			this.noticeId = noticeId;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public int getReaded() {
			return readed;
		}
		public void setReaded(int readed) {
			this.readed = readed;
		}

	}
}
