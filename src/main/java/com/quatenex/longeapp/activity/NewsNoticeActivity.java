/*
 * Shows one notice: the NoticeData passed as a serializable extra is turned into HTML by the
 * inherited noticeHtml and handed, with the back and web view ids, to showHtmlPage.
 */
package com.quatenex.longeapp.activity;

import android.os.Bundle;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.more.NewsActivity;
import com.quatenex.longeapp.entity.NoticeData;

/**
 * 新闻公告详情
 */
public class NewsNoticeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_notice);
		showHtmlPage(R.id.btn_newsdata_back, R.id.news_webview, noticeHtml((NoticeData) getIntent().getSerializableExtra(NewsActivity.INTENT_NOTICE_DATA)));
	}
}
