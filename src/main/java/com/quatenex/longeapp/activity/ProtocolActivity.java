/*
 * Reads register_protocol.html through StringUtil.readFileToString and passes the text, with the
 * back button and web view ids, to the inherited showHtmlPage.
 */
package com.quatenex.longeapp.activity;

import android.os.Bundle;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.utils.StringUtil;

/**
 * 注册协议
 */
public class ProtocolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
		showHtmlPage(R.id.btn_protocol_back, R.id.wv_register_protocol, StringUtil.readFileToString(this, "register_protocol.html"));
	}
}
