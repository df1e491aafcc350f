/*
 * Holds three string values and an int type for one friend entry, through plain getters and
 * setters.
 */
package com.quatenex.longeapp.entity;

public class FriendData {
	private String FriendNumber;
	/**
	 * The money figure is a String, so it must be parsed before arithmetic.
	 */
	private String RecommendMoney;
	private String JsuanZhuangtai;
	/**
	 * Set to 0 explicitly, which matches Java's default for an int.
	 */
	private int type = 0;
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getFriendNumber() {
		return FriendNumber;
	}
	public void setFriendNumber(String friendNumber) {
		FriendNumber = friendNumber;
	}
	public String getRecommendMoney() {
		return RecommendMoney;
	}
	public void setRecommendMoney(String recommendMoney) {
		RecommendMoney = recommendMoney;
	}
	public String getJsuanZhuangtai() {
		return JsuanZhuangtai;
	}
	public void setJsuanZhuangtai(String jsuanZhuangtai) {
		JsuanZhuangtai = jsuanZhuangtai;
	}
	
}
