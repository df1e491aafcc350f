/*
 * Collects a bank card binding: holder name, a card number typed twice, bank and branch names, and
 * a province and city chosen on separate selection screens. Each picker first fetches its list
 * over GET, hands the raw JSON to the selection activity, and reads the chosen code and name back
 * in onActivityResult. The city list needs the province code, and picking a province clears the
 * city. judge validates the fields in a fixed order, and bindCard posts them with the stored
 * member id, opening RealFinishActivity on status "0".
 */
package com.quatenex.longeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ValidateUtil;
import com.quatenex.longeapp.utils.VolleyUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 绑定银行卡：持卡人、卡号（输入两次）、开户银行和支行、开户行所在省市，绑定成功即开户
 */
public class RealCardActivity extends BaseActivity {
	/**
	 * Both constants are sent as request codes. They are also the result codes the selection
	 * screens are expected to return, since onActivityResult branches on resultCode.
	 */
	private static final int REQUEST_REGION = 1001;
	private static final int REQUEST_CITY = 1002;

	private EditText etHolder;
	private EditText etCardNo;
	private EditText etReCardNo;
	private EditText etBankName;
	private EditText etBranchName;
	private TextView tvRegion;
	private TextView tvCity;
	private Button btnNext;
	/**
	 * Both stay empty until chosen. isStrNull on them blocks the city picker and the final submit.
	 */
	private String regionCd = "";
	private String cityCd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_card);
		initView();
	}

	private void initView() {
		etHolder = (EditText) findViewById(R.id.editText_username_card);
		etCardNo = (EditText) findViewById(R.id.editText_usercard);
		etReCardNo = (EditText) findViewById(R.id.editText_re_usercard);
		etBankName = (EditText) findViewById(R.id.bank_nb);
		etBranchName = (EditText) findViewById(R.id.bank_renb);
		tvRegion = (TextView) findViewById(R.id.select_region);
		tvCity = (TextView) findViewById(R.id.select_city);
		btnNext = (Button) findViewById(R.id.btn_realcard_next);
		findViewById(R.id.btn_realcard_back).setOnClickListener(clickListener);
		findViewById(R.id.btn_select_region).setOnClickListener(clickListener);
		findViewById(R.id.btn_select_city).setOnClickListener(clickListener);
		btnNext.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_realcard_back:
				finish();
				break;
			case R.id.btn_select_region:
				selectRegion(InterfaceUtil.PROVINCE_LIST_URL, null, RegionSelectActivity.class, REQUEST_REGION);
				break;
			case R.id.btn_select_city:
				// The city list is fetched per province, so it cannot be opened before a province
				// code exists.
				if (StringUtil.isStrNull(regionCd)) {
					ToastUtil.showToast(RealCardActivity.this, "请先选择开户行省份", true);
				} else {
					selectRegion(InterfaceUtil.CITY_LIST_URL, regionCd, CitySelectActivity.class, REQUEST_CITY);
				}
				break;
			case R.id.btn_realcard_next:
				judge();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 取地区列表，交给选择界面
	 */
	private void selectRegion(String url, String parentCd, final Class<?> selectActivity, final int requestCode) {
		// parentCd is null for the province list, so no regionPCd parameter is sent; for cities it
		// carries the chosen province code.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (parentCd != null) {
			params.add(new BasicNameValuePair("regionPCd", parentCd));
		}
		DialogUtil.showWaitDialog(this);
		VolleyUtil.getInstance(this).requestByGet(url, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponse(String json) {
				DialogUtil.cancelWaitDialog();
				Intent intent = new Intent(RealCardActivity.this, selectActivity);
				// The selection screen gets the unparsed JSON under "response" and parses it
				// itself.
				intent.putExtra("response", json);
				startActivityForResult(intent, requestCode);
			}

			@Override
			public void onVolleyResponseError(int code, String msg) {
				// On error the picker is not opened and the previous choice stays.
				DialogUtil.cancelWaitDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent, as when the picker is left with back, changes nothing.
		if (data == null) {
			return;
		}
		if (resultCode == REQUEST_REGION) {
			regionCd = data.getStringExtra("RegionCd");
			tvRegion.setText(data.getStringExtra("RegionNm_region"));
			// A new province invalidates the old city, so both its code and its label are cleared.
			cityCd = "";
			tvCity.setText("");
		} else if (resultCode == REQUEST_CITY) {
			cityCd = data.getStringExtra("RegionCd_city");
			tvCity.setText(data.getStringExtra("RegionNm_city"));
		}
	}

	/**
	 * 依次校验：持卡人为中文姓名、卡号为16到19位数字、两次卡号一致、银行和省市已填写
	 */
	private void judge() {
		String holder = etHolder.getText().toString().trim();
		String cardNo = etCardNo.getText().toString().trim();
		if (!ValidateUtil.checkNameChese(holder)) {
			ToastUtil.showToast(this, "请输入持卡人中文姓名", true);
		} else if (!cardNo.matches("\\d{16,19}")) {
			ToastUtil.showToast(this, "请输入正确的银行卡号", true);
		} else if (!cardNo.equals(etReCardNo.getText().toString().trim())) {
			ToastUtil.showToast(this, "两次输入的银行卡号不一致", true);
		} else if (StringUtil.isStrNull(etBankName.getText().toString())
				|| StringUtil.isStrNull(etBranchName.getText().toString())) {
			ToastUtil.showToast(this, "请输入开户银行和支行", true);
		} else if (StringUtil.isStrNull(regionCd) || StringUtil.isStrNull(cityCd)) {
			ToastUtil.showToast(this, "请选择开户行省市", true);
		} else {
			bindCard(holder, cardNo);
		}
	}

	private void bindCard(String holder, String cardNo) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The member id comes from the login stored in SPUtil, so this screen expects a logged-in
		// member.
		params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(this).getMemberId()));
		params.add(new BasicNameValuePair("realNm", holder));
		params.add(new BasicNameValuePair("bankNo", cardNo));
		params.add(new BasicNameValuePair("bankNm", etBankName.getText().toString().trim()));
		params.add(new BasicNameValuePair("branchNm", etBranchName.getText().toString().trim()));
		params.add(new BasicNameValuePair("provinceCd", regionCd));
		params.add(new BasicNameValuePair("cityCd", cityCd));
		// Disabled while the request runs so the card is not submitted twice; both callbacks
		// re-enable it.
		btnNext.setEnabled(false);
		DialogUtil.showWaitDialog(this);
		VolleyUtil.getInstance(this).requestByPost(InterfaceUtil.BIND_CARD_URL, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponse(String json) {
				DialogUtil.cancelWaitDialog();
				btnNext.setEnabled(true);
				try {
					Map<String, String> map = JsonParseUtil.finishRealCard(json);
					if ("0".equals(map.get("status"))) {
						// RealFinishActivity replaces this screen, so going back from it does not
						// return to the filled form.
						startActivity(new Intent(RealCardActivity.this, RealFinishActivity.class));
						finish();
					} else {
						ToastUtil.showToast(RealCardActivity.this, map.get("msg"), true);
					}
				} catch (JSONException e) {
					ToastUtil.showToast(RealCardActivity.this, "绑卡失败", true);
				}
			}

			@Override
			public void onVolleyResponseError(int code, String msg) {
				// A network error restores the button without showing a message.
				DialogUtil.cancelWaitDialog();
				btnNext.setEnabled(true);
			}
		});
	}
}
