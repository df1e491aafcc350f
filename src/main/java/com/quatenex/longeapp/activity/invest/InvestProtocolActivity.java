/*
 * Reads invest_protocol.html through StringUtil.readFileToString and hands it, with the back image
 * and web view ids, to the inherited showHtmlPage.
 */
package com.quatenex.longeapp.activity.invest;

import android.os.Bundle;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.utils.StringUtil;

/**
 * 投资协议
 */
public class InvestProtocolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_protocol);
		showHtmlPage(R.id.iv_back_ipa, R.id.wv_invest_protocol, StringUtil.readFileToString(this, "invest_protocol.html"));
	}
}
