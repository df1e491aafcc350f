/*
 * Holds an image URL, a title and a click URL for one guide view, behind getters and setters.
 */
package com.quatenex.longeapp.entity;

public class AutoGuideViewData {
	private String mBmpUrl = null;
	private String mTitle = null;
	private String mClickUrl = null;

	/**
	 * Leaves all three fields null.
	 */
	public AutoGuideViewData() {
		super();

	}

	/**
	 * All three parameters are Strings, so a wrong argument order still compiles; the order is
	 * bmpUrl, title, clickUrl.
	 */
	public AutoGuideViewData(String bmpUrl, String title, String clickUrl) {
		super();
		this.mBmpUrl = bmpUrl;
		this.mTitle = title;
		this.mClickUrl = clickUrl;
	}

	public String getmBmpUrl() {
		return mBmpUrl;
	}

	public void setmBmpUrl(String mBmpUrl) {
		this.mBmpUrl = mBmpUrl;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setClickUrl(String url) {
		this.mClickUrl = url;
	}

	public String getClickUrl() {
		return mClickUrl;
	}

}
