/*
 * Screen for buying shares of a transferred credit product, whose CreditProductData arrives in the
 * starting Intent. onCreate reads that data, and initView fills the summary views and wires the
 * listeners. The two TextWatchers keep the isAmountInputOk and isSmsInputOk flags current, and
 * those flags together with the agreement checkbox decide whether setInvestBtnOnOff enables the
 * confirm button. Requesting an SMS code requires a matching local image code and a valid
 * quantity, and a successful request starts a countdown. Confirming sends a purchase request and
 * opens the success screen when the status is "0".
 */
package com.quatenex.longeapp.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.CaculateUtil;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.ImageCodeUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.TimeCountUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TransferProjectInvestActivity extends BaseActivity {
	private EditText editText_img_yanzheng;
	private ImageView img_code;
	/**
	 * Set in onCreate to the most recently created screen; exit() and the toast and dialog calls
	 * use it as their Activity reference.
	 */
	private static TransferProjectInvestActivity instance;
	// 本地验证码,图片的真实验证码
	private String realCodeStr;

	/**
	 * 项目概述
	 */
	private ImageView ivBack;
	private TextView tvTpiTitle;
	private TextView tvTpiRate;
	private TextView tvTpiDeadline;
	private TextView tvTpiRepayMethod;
	// 融资信息
	private TextView tvTpiStock;
	private TextView tvTpiTransPrice;
	private EditText etTpiInvestNo;
	private TextView tvTpiSelectAmount;
	private TextView tvTpiReward;
	// 底部
	private TextView tvTpiPrompt;
	private EditText etTpiInputSmsNo;
	private Button btnTpiGetSmsNo;
	private CheckBox cbTpiIsAgree;
	private TextView tvTpiInvestProtocol;
	private Button btnTpiAgreeInvest;
	// 传过来的投资项目数据
	private CreditProductData productData;
	// 判断投资的合法性
	private boolean isAmountInputOk = false;
	/**
	 * Becomes true once the SMS field holds exactly 6 characters; the code itself is only checked
	 * by the server when the purchase is sent.
	 */
	private boolean isSmsInputOk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_project_invest);
		instance = this;
		// 接收传过来的原始项目数据
		productData = (CreditProductData) getIntent().getSerializableExtra(
				TransferProjectDetailActivity.INTENT_TPD_PROJECT_DATA);
		// Must run after productData is read, because initView reads productData fields straight
		// away to fill the summary views.
		initView();
	}

	/**
	 * Static hook that finishes the screen held in instance, if there is one.
	 */
	public static void exit() {
		if (instance != null) {
			instance.finish();
		}
	}

	/**
	 * 初始化界面，设置监听等
	 */
	private void initView() {
		// 项目概述
		ivBack = (ImageView) findViewById(R.id.iv_back_tpia);
		tvTpiTitle = (TextView) findViewById(R.id.tv_tpi_title);
		tvTpiRate = (TextView) findViewById(R.id.tv_tpi_rate);
		tvTpiDeadline = (TextView) findViewById(R.id.tv_tpi_deadline);
		tvTpiRepayMethod = (TextView) findViewById(R.id.tv_tpi_repay_method);
		// 融资信息
		tvTpiStock = (TextView) findViewById(R.id.tv_tpi_stock);
		tvTpiTransPrice = (TextView) findViewById(R.id.tv_tpi_trans_price);
		etTpiInvestNo = (EditText) findViewById(R.id.et_tpi_invest_no);
		tvTpiSelectAmount = (TextView) findViewById(R.id.tv_tpi_select_amount);
		tvTpiReward = (TextView) findViewById(R.id.tv_tpi_reward);
		// 底部
		tvTpiPrompt = (TextView) findViewById(R.id.tv_tpi_prompt);
		etTpiInputSmsNo = (EditText) findViewById(R.id.et_tpi_input_sms_no);
		btnTpiGetSmsNo = (Button) findViewById(R.id.btn_tpi_get_sms_no);
		cbTpiIsAgree = (CheckBox) findViewById(R.id.cb_tpi_is_agree);
		tvTpiInvestProtocol = (TextView) findViewById(R.id.tv_tpi_invest_protocal);
		btnTpiAgreeInvest = (Button) findViewById(R.id.btn_tpi_agree_invest);
		editText_img_yanzheng = (EditText) findViewById(R.id.editText_img_yanzheng);
		img_code = (ImageView) findViewById(R.id.img_code);

		// Must run before any tap on the SMS button, because that click handler calls
		// equalsIgnoreCase on realCodeStr.
		setImageAndStr();// 生成本地图片验证码

		// 初始化显示数据
		tvTpiTitle.setText(productData.getProductNm());
		tvTpiRate.setText(ToolUtil.getPercentFromDouble(productData
				.getTransferredRate()) + "%");
		tvTpiDeadline.setText(productData.getDays() + "");
		tvTpiRepayMethod.setText(productData.getRepayMethodName());
		tvTpiStock.setText(productData.getNowStock() + "");
		tvTpiTransPrice.setText(ToolUtil.getFormatNum(
				productData.getTransferPrice(), 0));
		etTpiInvestNo.setHint(ToolUtil.setHintStyle("请输入购买份数"));
		editText_img_yanzheng.setHint(ToolUtil.setHintStyle("请输入本地验证码"));
		etTpiInputSmsNo.setHint(ToolUtil.setHintStyle("请输入手机验证码"));
		tvTpiPrompt.setVisibility(View.VISIBLE);
		tvTpiPrompt.setText("请输入购买份数");
		// 设置监听
		ivBack.setOnClickListener(clickListener);
		etTpiInvestNo.addTextChangedListener(amountTextWatcher);
		etTpiInputSmsNo.addTextChangedListener(smsTextWatcher);
		btnTpiGetSmsNo.setOnClickListener(clickListener);
		cbTpiIsAgree.setOnCheckedChangeListener(checkListener);
		// This runs checkListener only if the checked state actually changes; both flags are still
		// false here, so the button stays off either way.
		cbTpiIsAgree.setChecked(true);
		tvTpiInvestProtocol.setOnClickListener(clickListener);
		btnTpiAgreeInvest.setOnClickListener(clickListener);
		img_code.setOnClickListener(clickListener);
		// Sets the disabled look explicitly, because no watcher has fired yet to set it.
		setInvestBtnOnOff(false);// 默认按钮是灰色不可点击的状态
	}

	/**
	 * Called once from initView and again on every tap of the image, so the image shown and
	 * realCodeStr are always replaced together.
	 */
	public void setImageAndStr() {
		img_code.setImageBitmap(ImageCodeUtil.getInstance().createBitmap());
		realCodeStr = ImageCodeUtil.getInstance().getCode();
	}

	/**
	 * 设置投资确认按钮的状态
	 * 
	 * @param onOff
	 *            true为可点击的状态
	 */
	private void setInvestBtnOnOff(boolean onOff) {
		// Disabling uses setClickable rather than setEnabled, so the gray background colour is the
		// only visual sign that the button is off.
		if (onOff) {
			btnTpiAgreeInvest.setClickable(true);
			btnTpiAgreeInvest.setBackground(getResources().getDrawable(
					R.drawable.btn_click_selector));
		} else {
			btnTpiAgreeInvest.setClickable(false);
			btnTpiAgreeInvest.setBackgroundColor(getResources().getColor(
					R.color.gray_1));
		}
	}

	/**
	 * 监听：同意签订协议，默认是同意的 ，同意且可以投资的情况下按钮才是可用的
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The button turns on only when all three conditions hold: the box is checked, the
			// quantity is valid and the SMS code has 6 characters.
			if (cbTpiIsAgree.isChecked() && isAmountInputOk && isSmsInputOk) {
				setInvestBtnOnOff(true);
			} else {
				setInvestBtnOnOff(false);
			}
		}
	};

	/**
	 * 监听：投资份数输入
	 */
	TextWatcher amountTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String inputStr = s.toString();
			// For empty input the principal and reward reset to "0" and the amount flag clears, so
			// the confirm button turns off.
			if (StringUtil.isStrNull(inputStr)) {
				tvTpiSelectAmount.setText("0");// 本金
				tvTpiReward.setText("0");// 收益
				isAmountInputOk = false;
				setInvestBtnOnOff(false);
				tvTpiPrompt.setVisibility(View.VISIBLE);
				tvTpiPrompt.setText("购买份数不能为空");
				return;
			}
			// The long value is compared with the stock, and the double value feeds the money
			// calculations.
			long buyingQuantity = Long.parseLong(inputStr);
			double doubleQuatity = Double.parseDouble(inputStr);
			BigDecimal rewardNo = CaculateUtil.getTransTotalInterest(
					productData.getTransferPrice(), doubleQuatity,
					productData.getTransferredRate(), productData.getDays());
			// The reward is rounded to 2 decimals, half up, so 12.345 is shown as 12.35.
			tvTpiReward
					.setText(rewardNo.setScale(2, BigDecimal.ROUND_HALF_UP)
							.doubleValue() + "");
			// The principal is price times quantity with no decimals, so a price of 100 and 5
			// shares shows 500. Both totals are set before the stock check, so they still show
			// when the input is too large.
			tvTpiSelectAmount.setText(ToolUtil.getFormatNum(
					productData.getTransferPrice() * doubleQuatity, 0));
			// For example, with 10 shares in stock an input of 11 keeps the button off and shows
			// the stock prompt.
			if (buyingQuantity > productData.getNowStock()) {
				isAmountInputOk = false;
				setInvestBtnOnOff(false);
				tvTpiPrompt.setVisibility(View.VISIBLE);
				tvTpiPrompt.setText("购买份数大于现有库存");
				return;
			}
			if (!ToolUtil.isDivisible(buyingQuantity, 1L)) {
				isAmountInputOk = false;
				setInvestBtnOnOff(false);
				tvTpiPrompt.setVisibility(View.VISIBLE);
				tvTpiPrompt.setText("购买份数不为整数");
				return;
			}
			isAmountInputOk = true;
			// When the quantity is valid but the SMS code is not, the prompt switches to the SMS
			// message, so the user always sees the next missing item.
			if (isSmsInputOk) {
				tvTpiPrompt.setVisibility(View.GONE);
				// The prompt hides as soon as both inputs are valid, but the button turns on only
				// if the agreement box is also checked.
				if (cbTpiIsAgree.isChecked()) {
					setInvestBtnOnOff(true);
				}
			} else {
				tvTpiPrompt.setVisibility(View.VISIBLE);
				tvTpiPrompt.setText("验证码错误或未填写");
			}
		}
	};

	/**
	 * 监听：手机验证码输入
	 */
	TextWatcher smsTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String smsStr = s.toString();
			if (StringUtil.isStrNull(smsStr)) {
				isSmsInputOk = false;
				setInvestBtnOnOff(false);
				tvTpiPrompt.setVisibility(View.VISIBLE);
				tvTpiPrompt.setText("验证码不能为空");
				return;
			}
			// Only the length is checked: "12345" shows the 6-digit prompt, while any 6 characters
			// pass.
			if (smsStr.length() != 6) {
				isSmsInputOk = false;
				setInvestBtnOnOff(false);
				tvTpiPrompt.setVisibility(View.VISIBLE);
				tvTpiPrompt.setText("请输入6位验证码");
				return;
			}
			isSmsInputOk = true;
			if (isAmountInputOk) {
				tvTpiPrompt.setVisibility(View.GONE);
				if (cbTpiIsAgree.isChecked()) {
					setInvestBtnOnOff(true);
				}
			} else {
				tvTpiPrompt.setVisibility(View.VISIBLE);
				tvTpiPrompt.setText("购买份数错误");
			}
		}
	};

	/**
	 * 监听 ：所有按钮的监听
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_code:
				setImageAndStr();// 设置验证码
				break;
			case R.id.iv_back_tpia:
				finish();
				break;
			case R.id.btn_tpi_get_sms_no:
				// The match ignores case, so "ab12" matches "AB12". A mismatch only shows a toast
				// and keeps the same image.
				if (!realCodeStr.equalsIgnoreCase(editText_img_yanzheng
						.getText().toString())) {
					Toast.makeText(TransferProjectInvestActivity.this,
							"请输入正确的本地验证码", Toast.LENGTH_SHORT).show();
				} else {
					getSmsBtnMethod();
				}
				break;
			case R.id.tv_tpi_invest_protocal:
				Intent intentToProtocal = new Intent(
						TransferProjectInvestActivity.this,
						InvestProtocolActivity.class);
				startActivity(intentToProtocal);
				break;
			case R.id.btn_tpi_agree_invest:
				investBtnMethod();
				break;
			}
		}
	};

	/**
	 * 方法：获取验证码
	 */
	private void getSmsBtnMethod() {
		// The quantity must already be valid, because the amount sent with the SMS request is
		// derived from it.
		if (!isAmountInputOk) {
			ToastUtil.showToast(instance, "请先输入份数", true);
			return;
		}
		String memberId = SPUtil.getInstance(this).getMemberId();
		long buyingQuantity = Long.valueOf(etTpiInvestNo.getText().toString());
		double transPrice = productData.getTransferPrice();
		// For example, 5 shares at 100.0 give 500.0, which is sent as the string "500.0".
		double amount = buyingQuantity * transPrice;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", memberId));
		params.add(new BasicNameValuePair("smsType", "6"));// 固定为6
		params.add(new BasicNameValuePair("productCd",
				productData.getProductCd()));// 项目Cd号
		params.add(new BasicNameValuePair("amount", amount + ""));
		DialogUtil.showWaitDialog(instance);
		VolleyUtil.getInstance(this).requestByGet(
				InterfaceUtil.PAY_SMS_SEND_URL,
				params,
				new OnVolleyResponseListener() {
					@Override
					public void onVolleyResponseError(int errorCode, String msg) {
						DialogUtil.cancelWaitDialog();
						ToastUtil.showToast(instance, "发送验证码失败", true);
					}

					@Override
					public void onVolleyResponse(String response) {
						DialogUtil.cancelWaitDialog();
						Map<String, String> dataMap = JsonParseUtil
								.parseBooleanJson(response);
						// Only a status of -1 counts as a failure here; any other number takes the
						// success branch and starts the countdown.
						if (Integer.parseInt(dataMap.get("status")) == -1) {
							ToastUtil.showToast(instance, "发送验证码失败", true);
						} else {
							// The button is grayed while the countdown runs; the finish listener
							// then sets its text to "重新获取" and restores the selector background so
							// another code can be requested.
							btnTpiGetSmsNo.setBackgroundResource(R.color.gray_1);
							TimeCountUtil timeCountHelper = new TimeCountUtil(
									btnTpiGetSmsNo, "后重新获取", 60, 1);
							// 重写 计时器的结束事件
							timeCountHelper
									.setOnFinishListener(new TimeCountUtil.OnFinishListener() {
										@Override
										public void finish() {
											btnTpiGetSmsNo.setText("重新获取");
											btnTpiGetSmsNo
													.setBackground(instance
															.getResources()
															.getDrawable(
																	R.drawable.btn_click_selector));
										}
									});
							timeCountHelper.start();
						}
					}
				});
	}

	/**
	 * 方法：投资确认按钮
	 */
	private void investBtnMethod() {
		// The quantity and SMS code are sent as the raw field text, which the watchers have
		// already checked.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("transferApplyId", productData
				.getTransferAppliId()));
		params.add(new BasicNameValuePair("buyingQuantity", etTpiInvestNo
				.getText().toString()));
		params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(
				instance).getMemberId()));
		params.add(new BasicNameValuePair("productId", productData
				.getProductId()));
		params.add(new BasicNameValuePair("mobileCode", etTpiInputSmsNo
				.getText().toString()));
		// Turning the button off before the request stops a second submission while the wait
		// dialog is shown; both callbacks close the dialog.
		setInvestBtnOnOff(false);// 确认投资，按钮暂时不可用
		DialogUtil.showWaitDialog(instance);
		VolleyUtil.getInstance(instance).requestByGet(
				InterfaceUtil.BUY_CREDIT_URL,
				params, new OnVolleyResponseListener() {
					@Override
					public void onVolleyResponse(String response) {
						DialogUtil.cancelWaitDialog();
						Map<String, String> resultMap = JsonParseUtil
								.parseBooleanJson(response);
						// Here the status is compared as the string "0". This screen is not
						// finished on success; exit() is the static way to close it.
						if (resultMap.get("status").equals("0")) {// 购买成功
							Intent intent = new Intent(
									TransferProjectInvestActivity.this,
									InvestSuccessActivity.class);
							startActivity(intent);
						} else {
							ToastUtil.showToast(instance,
									resultMap.get("msg"), true);
							// On a rejected purchase the server's msg is shown and the button is
							// turned back on directly, so the user can retry with the same inputs.
							setInvestBtnOnOff(true);
						}
					}

					@Override
					public void onVolleyResponseError(int errorCode, String msg) {
						DialogUtil.cancelWaitDialog();
						// On a network error only the dialog closes and the button comes back; no
						// message is shown.
						setInvestBtnOnOff(true);
					}
				});
	}
}
