/*
 * Shows the member's security status: real name, masked phone and bank number, and whether a
 * password, a phone and an account are set. onResume picks a time-of-day greeting and then calls
 * data(), which fetches the data by memberId. The callback fills the texts and attaches a click
 * handler to each row not yet set or certified, which leads to the matching setup screen.
 */
package com.quatenex.longeapp.activity.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.activity.RegisterActivity;
import com.quatenex.longeapp.entity.SafetyData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonResult;
import com.quatenex.longeapp.utils.JsonUtils;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SafetyBcertificate extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Stored so the Volley call inside data() has a Context.
	 */
	private Context context;
	private TextView title_phone, title_name, title_bank, tvPhone, tvXiugai,
			tvAccount;
	private LinearLayout llXiugai, llPhone, llAccount;
	private ImageView bk_btn;
	/**
	 * Read from shared preferences in initViews and sent as the only parameter of the query.
	 */
	private String memberId;
	private String hour;
	/**
	 * Prefixed to the masked phone in the title, so it must be set before data()'s response
	 * arrives.
	 */
	private String greeting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safety_certificate);
		context = this;
		initViews();
	}

	private void initViews() {
		// The memberId is read once in initViews, while data() runs again on every onResume.
		memberId = SPUtil.getInstance(this).getMemberId();
		llXiugai = (LinearLayout) findViewById(R.id.ll_tx_name_1);
		llPhone = (LinearLayout) findViewById(R.id.ll_tx_name_2);
		llAccount = (LinearLayout) findViewById(R.id.ll_tx_name_3);
		tvXiugai = (TextView) findViewById(R.id.tx_name_1);
		tvPhone = (TextView) findViewById(R.id.tx_name_2);
		tvAccount = (TextView) findViewById(R.id.tx_name_3);
		title_phone = (TextView) findViewById(R.id.pohne);
		title_name = (TextView) findViewById(R.id.name);
		title_bank = (TextView) findViewById(R.id.title_bnk);
		bk_btn = (ImageView) findViewById(R.id.bk_img);
		bk_btn.setOnClickListener(this);

	}

	/**
	 * Runs on each onResume, so the screen refreshes when the user comes back from a setup screen.
	 */
	public void data() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", memberId));
		VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.SAFETYCENTER_URL, params,
				new OnVolleyResponseListener() {
					@Override
					@SuppressLint("ResourceAsColor")
					public void onVolleyResponse(String response) {
						TypeToken<JsonResult<SafetyData>> type = new TypeToken<JsonResult<SafetyData>>() {
						};
						JsonResult<SafetyData> result = JsonUtils.fromJson(
								response, type);
						// Phone and bank number are masked with "*" by
						// StringUtil.hideStrByPosition using positions 3 and 4, both in the title
						// and in the phone row.
						final SafetyData data = result.getData();
						title_name.setText(data.getRealname());
						title_phone.setText(greeting
								+ StringUtil.hideStrByPosition(data.getPhone(),
										"*", 3, 4));
						title_bank.setText(StringUtil.hideStrByPosition(
								data.getBankNo(), "*", 3, 4));

						// A value of 1 marks the item as done and only changes the text; any other
						// value makes the row clickable instead.
						if (data.getCertifiedPassor() == 1) {
							tvXiugai.setText("已设置");
						} else {
							llXiugai.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									Intent intent = new Intent(
											SafetyBcertificate.this,
											ChangePassword.class);
									startActivity(intent);
									// Finishing here means this screen is built again from
									// scratch, with a fresh query, the next time it is opened.
									finish();
								}
							});
						}
						// The phone row shows the masked number only when the phone is both
						// certified and present; otherwise the row leads to RegisterActivity.
						if (data.getCertifiedPhone() == 1
								&& data.getPhone() != null) {
							tvPhone.setText(StringUtil.hideStrByPosition(
									data.getPhone(), "*", 3, 4));
						} else {
							llPhone.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									Intent intent = new Intent(
											SafetyBcertificate.this,
											RegisterActivity.class);
									startActivity(intent);
									finish();
								}
							});
						}
						if (data.getCertifiedOpenAccount() == 1) {
							tvAccount.setText("已认证");
						} else {
							llAccount.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									Intent intent = new Intent(
											SafetyBcertificate.this,
											NotOpenAccoutActivity.class);
									// Unlike the other two rows, this screen stays open, and
									// onResume reloads the status when the user returns.
									startActivity(intent);
								}
							});
						}
					}

					@Override
					public void onVolleyResponseError(int errorStatus,
							String volleyError) {

					}

				});
	}

	@Override
	public void onResume() {
		// 根据当前小时设置问候语
		hour = ToolUtil.getTimeFromTimestamp(
				System.currentTimeMillis(), 5);
		// The greeting is picked from this hour: 9 gives "good morning", 15 gives "good
		// afternoon", and 0 or 18 to 23 give "good evening".
		int i = Integer.parseInt(hour);
		if (i > 0 && i < 12) {
			greeting = "早上好,";
		} else if (i >= 12 && i < 18) {
			greeting = "下午好,";
		} else {
			greeting = "晚上好,";
		}
		// data() is called only after greeting is set, because its response callback puts greeting
		// in front of the phone number.
		data();
		super.onResume();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.bk_img:
			finish();
			break;

		default:
			break;
		}
	}

}
