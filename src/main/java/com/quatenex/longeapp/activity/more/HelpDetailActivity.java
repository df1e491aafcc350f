/*
 * Shows one help article: the NoticeData passed as a serializable extra is turned into HTML by
 * noticeHtml and passed, with the back and web view ids, to showHtmlPage.
 */
package com.quatenex.longeapp.activity.more;

import android.os.Bundle;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.entity.NoticeData;

/**
 * 帮助中心详情
 */
public class HelpDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_detail);
		showHtmlPage(R.id.iv_back_hda, R.id.wv_help_detail_content, noticeHtml((NoticeData) getIntent().getSerializableExtra(HelpActivity.INTENT_NOTICE_DATA)));
	}
}
