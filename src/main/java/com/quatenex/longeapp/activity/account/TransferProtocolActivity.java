/*
 * Reads transfer_protocol.html with StringUtil.readFileToString and passes the text, the back
 * image id and the web view id to the inherited showHtmlPage.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.utils.StringUtil;

/**
 * 债权转让协议
 */
public class TransferProtocolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_protocol);
		showHtmlPage(R.id.iv_tpa_back, R.id.wv_transfer_protocol, StringUtil.readFileToString(this, "transfer_protocol.html"));
	}
}
