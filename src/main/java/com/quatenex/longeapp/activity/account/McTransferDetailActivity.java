/*
 * Sets up the transfer of one held credit right: it loads the right's details by id, lets the user
 * pick a share count and a discount percentage, recomputes the transfer figures live, and submits
 * the transfer. onCreate wires the views and listeners first, then starts the detail request,
 * whose response fills the views and writes default text into both inputs, which fires the two
 * text watchers. The watchers share the fields quantity, rate, amountSelect, interestSelect and
 * the two validity flags. setQuantityItems must run before setRateItems, because the latter reads
 * amountSelect and interestSelect. The apply button is made clickable only when both flags are
 * true and the protocol box is checked.
 */
package com.quatenex.longeapp.activity.account;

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

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.entity.ApplyTransferCreditor;
import com.quatenex.longeapp.fragment.account.KzrzqFragment;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.StringUtil;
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

/**
 * 我为U债页（我的债券页）-转让详情Activity
 * 
 */
public class McTransferDetailActivity extends BaseActivity {

	/**
	 * Holds the most recently created screen so that the static exit() can finish it from
	 * elsewhere; each onCreate overwrites it.
	 */
	private static McTransferDetailActivity instance;

	private ImageView ivBack;

	// 项目名称
	private TextView tvName;
	// 项目金额
	private TextView tvAmount;

	// 转让份数_输入框
	private EditText etTquantityInput;
	// 转让总金额_买方实付金额(因付利息)
	private TextView tvTamountInput;
	// 转让份数对应原债权价值
	private TextView tvWorth;
	// 转让份数对应利息
	private TextView tvInterest;
	// 转让折扣率_输入框
	private EditText etRateInput;
	// 最小折扣率
	private TextView tvMinDisCount;
	// 最大折扣率
	private TextView tvMaxDisCount;
	// 转让总金额(折扣后)
	private TextView tvTamount;
	// 转让单价(折扣后)
	private TextView tvTprice;
	// 转让手续费
	private TextView tvFee;
	// 平台收取交易金额一定比例的手续费说明
	private TextView tvFeeRate;
	// 预计到账金额(折扣后-手续费)
	private TextView tvChargeAmount;
	// 转让截止时间
	private TextView tvTime;

	// 错误提示
	private TextView tvNotice;
	// 转让协议复选框
	private CheckBox cbProtocol;
	// 转让协议链接
	private TextView tvProtocol;
	// 申请转让按钮
	private Button btnInvestNow;

	// 可转让债权详情数据对象
	private ApplyTransferCreditor atcData;
	// 所选转让份数
	private long quantity = 0L;
	// 所选折扣率
	private double rate = 0.0;
	// 所选转让总额(未折扣)
	private BigDecimal amountSelect = new BigDecimal(0);
	// 所选转让利息
	private BigDecimal interestSelect = new BigDecimal(0);
	// 转让份数输入合法性判断
	private boolean isQuantityInputOk = false;
	// 折扣率输入合法性判断
	private boolean isRateInputOk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mc_transfer_detail);

		// Set before any work so that exit() can already reach this screen while the detail
		// request is pending.
		instance = this;

		// If the extra is missing or blank, initData sends no request, atcData stays null and
		// every watcher returns before validating.
		String creditRightId = getIntent().getStringExtra(KzrzqFragment.INTENT_CREDIT_RIGHT_ID);
		// initView must come first, because the response callback writes into these views and the
		// watchers must be attached before it sets the default input text.
		initView();
		initData(creditRightId);

	}

	public static void exit() {
		if (instance != null) {
			instance.finish();
		}
	}

	// 初始化控件
	private void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_mtd_back);

		tvName = (TextView) findViewById(R.id.tv_mtd_name);
		tvAmount = (TextView) findViewById(R.id.tv_mtd_amount);

		etTquantityInput = (EditText) findViewById(R.id.et_mtd_tquantity_input);
		tvTamountInput = (TextView) findViewById(R.id.tv_mtd_tamount_input);
		tvWorth = (TextView) findViewById(R.id.tv_mtd_worth);
		tvInterest = (TextView) findViewById(R.id.tv_mtd_interest);
		etRateInput = (EditText) findViewById(R.id.et_mtd_rate_input);
		tvMinDisCount = (TextView) findViewById(R.id.tv_mtd_min_discount);
		tvMaxDisCount = (TextView) findViewById(R.id.tv_mtd_max_discount);
		tvTamount = (TextView) findViewById(R.id.tv_mtd_tamount);
		tvTprice = (TextView) findViewById(R.id.tv_mtd_tprice);
		tvFee = (TextView) findViewById(R.id.tv_mtd_fee);
		tvFeeRate = (TextView) findViewById(R.id.tv_mtd_fee_rate);
		tvChargeAmount = (TextView) findViewById(R.id.tv_mtd_charge_amount);
		tvTime = (TextView) findViewById(R.id.tv_mtd_time);

		tvNotice = (TextView) findViewById(R.id.tv_mtd_notice);

		cbProtocol = (CheckBox) findViewById(R.id.cb_mtd_protocol);
		tvProtocol = (TextView) findViewById(R.id.tv_mtd_protocol);
		btnInvestNow = (Button) findViewById(R.id.btn_mtd_invest_now);

		// 添加监听
		ivBack.setOnClickListener(clickListener);
		// The back icon, the protocol link and the apply button share one click listener that
		// switches on the view id.
		tvProtocol.setOnClickListener(clickListener);
		btnInvestNow.setOnClickListener(clickListener);
		// Only afterTextChanged does work in either watcher; the other two callbacks are empty.
		etTquantityInput.addTextChangedListener(quantityInputWatcher);
		etRateInput.addTextChangedListener(rateInputWatcher);
		cbProtocol.setOnCheckedChangeListener(checkedChangeListener);

		// 协议复选框默认选中
		cbProtocol.setChecked(true);
	}

	/**
	 * 控件点击监听
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// 返回
			case R.id.iv_mtd_back:
				finish();
				break;
			// 转让协议
			case R.id.tv_mtd_protocol:
				// Opens the protocol screen without extras and leaves this screen on the back
				// stack.
				Intent toProtocolIntent = new Intent(McTransferDetailActivity.this,
						TransferProtocolActivity.class);
				startActivity(toProtocolIntent);
				break;
			// 申请转让
			case R.id.btn_mtd_invest_now:
				// Reached only while the button is clickable, which requires both inputs to be
				// valid and the protocol box to be checked.
				requestApplyCredit();
				break;
			}
		}
	};

	/**
	 * 输入转让份数的文字变化监听
	 */
	TextWatcher quantityInputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable et) {
			// 获取转让份数
			if (et != null && !StringUtil.isStrNull(et.toString())) {
				// An empty field yields quantity 0, which always fails the quantity > 0 check
				// below and so leaves the button unclickable.
				quantity = Long.valueOf(et.toString());
			} else {
				quantity = 0L;
				tvNotice.setVisibility(View.VISIBLE);
				tvNotice.setText("转让份数不能为空");
			}
			// 详情未返回时无从判断
			if (atcData == null) return;
			// 提示输入错误
			if (quantity < atcData.getMinTenderQuantity()) {
				// These notices are not final: later steps in the same call may overwrite the text
				// or hide the notice, so only the last message set is shown.
				tvNotice.setVisibility(View.VISIBLE);
				tvNotice.setText("转让份数小于最小转让份数");
			}
			// 修改不合法输入（大于可转让份数）
			if (quantity > atcData.getCreditQuantity()) {
				// Writing the capped value re-enters this watcher, and that nested call stores the
				// cap in the quantity field. The outer call then continues with the capped value.
				// For example, with 50 shares held and 80 typed, the field becomes 50 and the
				// figures are computed for 50.
				etTquantityInput.setText(atcData.getCreditQuantity() + "");
				tvNotice.setVisibility(View.VISIBLE);
				tvNotice.setText("转让份数大于可转让份数");
			}
			// 设置份数对应转让金额等
			setQuantityItems();

			// 设置利息随着份数变化而变化
			setRateItems();

			// 按钮是否可点击判断（设置转让金额等，同时设置份数、折扣率是否合法输入的判断依据）
			if (quantity >= atcData.getMinTenderQuantity() && quantity <= atcData.getCreditQuantity() && quantity > 0) {
				// The quantity > 0 check still rejects zero when the minimum share count is 0.
				// When loading, the quantity text is set while isRateInputOk is still false, so
				// this path first shows the combined error. The rate watcher then clears that
				// error.
				isQuantityInputOk = true;
				if (isRateInputOk) {
					// 复选框选中
					if (cbProtocol.isChecked()) {
						// 可点击申请转让
						setApplyBtnOnOff(true);
						// 去掉错误提示
						tvNotice.setVisibility(View.GONE);
					} else {
						// 转让协议复选框错误提示
						tvNotice.setVisibility(View.VISIBLE);
						tvNotice.setText("折扣率错误或协议未勾选");
					}
				} else {
					// 折扣率错误提示
					tvNotice.setVisibility(View.VISIBLE);
					tvNotice.setText("折扣率错误或协议未勾选");
				}
			} else {
				isQuantityInputOk = false;
				// 按钮不可点击
				setApplyBtnOnOff(false);
			}

		}
	};

	/**
	 * 输入转让折扣率的文字变化监听
	 */
	TextWatcher rateInputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable et) {
			// 获取转让折扣率
			if (et != null && !StringUtil.isStrNull(et.toString())) {
				// The field holds a percentage, and the limits from the detail are fractions (the
				// hints multiply them by 100), so 95 typed becomes 0.95.
				rate = Double.valueOf(et.toString()) / 100;
			} else {
				rate = 0.0;
				tvNotice.setVisibility(View.VISIBLE);
				tvNotice.setText("转让折扣率不能为空");
			}
			// 详情未返回时无从判断
			if (atcData == null) return;
			// 提示输入错误
			if (rate < atcData.getMinDisCount().doubleValue()) {
				tvNotice.setVisibility(View.VISIBLE);
				tvNotice.setText("折扣率小于最小折扣率");
			}
			// 修改不合法的输入（大于最大折扣率）
			if (rate > atcData.getMaxDiscount().doubleValue()) {
				// Writes the maximum back as a whole percentage; as with the quantity cap, this
				// re-enters the watcher with the capped value before the outer call continues.
				etRateInput.setText(ToolUtil.getFormatNum(atcData.getMaxDiscount().doubleValue() * 100, 0));
				tvNotice.setVisibility(View.VISIBLE);
				tvNotice.setText("折扣率大于最大折扣率");
			}
			// 设置折扣率对应转让金额等
			setRateItems();

			// 按钮是否可点击判断（设置转让金额等，同时设置份数、折扣率是否合法输入的判断依据）
			if (rate >= atcData.getMinDisCount().doubleValue() && rate <= atcData.getMaxDiscount().doubleValue()
					&& rate > 0) {
				// Mirrors the quantity watcher: each watcher sets only its own flag and reads the
				// other watcher's flag.
				isRateInputOk = true;
				if (isQuantityInputOk) {
					// 复选框选中
					if (cbProtocol.isChecked()) {
						// 可点击申请转让
						setApplyBtnOnOff(true);
						// 去掉错误提示
						tvNotice.setVisibility(View.GONE);
					} else {
						// 转让协议复选框错误提示
						tvNotice.setVisibility(View.VISIBLE);
						tvNotice.setText("转让份数错误或协议未勾选");
					}
				} else {
					// 转让份数错误提示
					tvNotice.setVisibility(View.VISIBLE);
					tvNotice.setText("转让份数错误或协议未勾选");
				}

			} else {
				isRateInputOk = false;
				// 按钮不可点击
				setApplyBtnOnOff(false);
			}
		}
	};

	/**
	 * 协议复选框状态改变时，设置按钮是否可点击
	 */
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		// Reuses the flags set by the watchers, so checking the box can enable the button without
		// re-validating. Unchecking it disables the button without setting a notice.
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean status) {
			// 转让份数和折扣率均合法输入，并且复选框是否勾选
			if (isQuantityInputOk && isRateInputOk && status) {
				// 可点击申请转让
				setApplyBtnOnOff(true);
				// 去掉错误提示
				tvNotice.setVisibility(View.GONE);
			} else {
				// 按钮不可点击
				setApplyBtnOnOff(false);
			}
		}
	};

	/**
	 * 设置转让份数对应的金额等项目
	 */
	private void setQuantityItems() {
		// 设置购买金额
		amountSelect = atcData.getCreditPrice().multiply(new BigDecimal(quantity));

		// 设置利息
		// 已持有天数/购买期间天数加权天数
		if (atcData.getInterestCalDayCnt().doubleValue() != 0L && atcData.getCreditQuantity() != 0) {
			// Accrued interest is the total interest × accrued days / interest days, and the
			// selected share is that × quantity / shares held, both at 8 decimals. Example: 60 ×
			// 30 / 180 = 10, and 10 × 10 / 50 = 2. If the day count or the held share count is
			// zero, interest is 0 and a data-error notice is shown.
			BigDecimal interest = atcData.getTotalInterestAmt().multiply(new BigDecimal(atcData.getAccruedDayCnt()))
					.divide(atcData.getInterestCalDayCnt(), 8, BigDecimal.ROUND_HALF_UP);
			// 所选利息
			interestSelect = interest.multiply(new BigDecimal(quantity)).divide(
					new BigDecimal(atcData.getCreditQuantity()), 8, BigDecimal.ROUND_HALF_UP);
		} else {
			// Keeps interestSelect usable by setRateItems even when the detail cannot support an
			// interest figure.
			interestSelect = new BigDecimal(0);
			// 利息计算错误提示
			tvNotice.setVisibility(View.VISIBLE);
			tvNotice.setText("转让数据错误");
		}

		// 买方实付金额
		tvTamountInput.setText("" + amountSelect.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		// 预约债权价值
		tvWorth.setText(amountSelect.add(interestSelect).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元");
		// 预计收益
		tvInterest.setText("" + interestSelect.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
	}

	/**
	 * 设置折扣率对应的转让总额，转让单价，转让费用，预计到账等项目
	 */
	private void setRateItems() {
		// 转让总额
		BigDecimal amountTransed = amountSelect.multiply(new BigDecimal(rate));
		// 转让单价
		BigDecimal priceReal;
		// Needs atcData to be non-null, for the fee rate. Worked through with amountSelect 1000,
		// rate 0.95, interest 2, 10 shares and fee rate 0.005: the total is 950 and the unit price
		// is (950 + 2) / 10 = 95.2. The fee is 1000 × 0.005 = 5, charged on the undiscounted
		// amount, and the expected proceeds are 950 + 2 − 5 = 947. The zero branch avoids dividing
		// by zero shares.
		if (quantity == 0) {
			priceReal = new BigDecimal(0);
		} else {
			// new BigDecimal(rate) takes the exact binary value of the double, so results carry
			// tiny digits until the 2-decimal rounding at display.
			priceReal = amountTransed.add(interestSelect).divide(new BigDecimal(quantity), 8,
					BigDecimal.ROUND_HALF_UP);
		}
		// 转让费用
		BigDecimal fee = amountSelect.multiply(atcData.getTransFeeRate());
		// 预计到账
		BigDecimal amountReal = amountTransed.add(interestSelect).subtract(fee);

		// 转让总额
		tvTamount.setText(amountTransed.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元");
		// 转让单价
		tvTprice.setText(priceReal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元/份");
		// 转让费用
		tvFee.setText(fee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元");
		// 预计到账
		tvChargeAmount.setText(amountReal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元");
	}

	/**
	 * 根据输入的转让份数和折扣率设置点击按钮是否可用
	 * 
	 * @param onOff
	 */
	private void setApplyBtnOnOff(boolean onOff) {
		// Toggles clickability rather than the enabled state and swaps the background so that the
		// gray look marks the blocked state.
		if (onOff) {
			btnInvestNow.setClickable(true);
			btnInvestNow.setBackground(getResources().getDrawable(R.drawable.btn_click_selector));
		} else {
			btnInvestNow.setClickable(false);
			btnInvestNow.setBackgroundColor(getResources().getColor(R.color.gray_1));
		}
	}

	/**
	 * 初始化数据，获取网络数据
	 * 
	 * @param creditRightId
	 */
	private void initData(String creditRightId) {
		// A blank id skips the request entirely; no error is shown.
		if (!StringUtil.isStrNull(creditRightId)) {
			// 组装请求参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("creditRightId", creditRightId));

			// 发起请求
			VolleyUtil.getInstance(this).requestByGet(
					InterfaceUtil.MC_QATC_URL,
					params, new OnVolleyResponseListener() {

						// A failed request leaves atcData null, so the screen keeps its empty
						// views.
						@Override
						public void onVolleyResponseError(int statusCode, String errorMsg) {
						}

						@Override
						public void onVolleyResponse(String response) {
							// The parse result is shown only when it is non-null. After this
							// block, setting the quantity text and then the rate text to 100 runs
							// the quantity watcher first and the rate watcher second, so the full
							// share count at face value becomes the starting selection.
							atcData = JsonParseUtil.parseAtcDatas(response);
							// 显示数据
							if (atcData != null) {
								// 项目名称
								tvName.setText(atcData.getProductNm());
								// 投资金额/到账金额（转让份数）
								tvAmount.setText(atcData.getCreditAmt().setScale(2, BigDecimal.ROUND_HALF_UP)
										.doubleValue()
										+ "（" + atcData.getCreditQuantity() + "份）");

								// 转让份数、折扣率输入框提示
								etTquantityInput.setHint(ToolUtil.setHintStyle(atcData.getMinTenderQuantity() + "份起转"));
								// The hint limits are shown as whole percentages, which matches
								// the units typed into the rate field.
								etRateInput.setHint(ToolUtil.setHintStyle("可设置为"
										+ ToolUtil.getFormatNum(atcData.getMinDisCount().doubleValue() * 100, 0) + "%"
										+ "至" + ToolUtil.getFormatNum(atcData.getMaxDiscount().doubleValue() * 100, 0)
										+ "%" + "之间"));
								// 转让份数输入框默认值（原持有份数）
								etTquantityInput.setText(atcData.getCreditQuantity() + "");
								// 设置按比例折扣率默认为100（面值）
								etRateInput.setText("100");
								// 最小折扣率
								tvMinDisCount.setText(ToolUtil.getFormatNum(atcData.getMinDisCount().doubleValue() * 100, 0));
								// 最大折扣率
								tvMaxDisCount.setText(ToolUtil.getFormatNum(atcData.getMaxDiscount().doubleValue() * 100, 0));
								// 转让费用说明
								tvFeeRate.setText("平台收取交易金额"
										+ ToolUtil.getFormatNum(atcData.getTransFeeRate().doubleValue() * 100, 0) + "%"
										+ "的手续费");
								// 截止时间
								tvTime.setText("至" + atcData.getExpTimeStr());
							}
						}
					});
		}
	}

	/**
	 * 申请转让请求
	 */
	private void requestApplyCredit() {

		// 组装请求参数
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sends the undiscounted unit price, the chosen share count and the discount as a fraction
		// (0.95 for 95%), not the computed totals.
		params.add(new BasicNameValuePair("creditRightId", atcData.getCreditRightId()));
		params.add(new BasicNameValuePair("transferPrice", atcData.getCreditPrice().doubleValue() + ""));
		params.add(new BasicNameValuePair("transferQuantity", quantity + ""));
		params.add(new BasicNameValuePair("transferDiscount", rate + ""));

		// 发起请求
		// 防止重复点击，重复请求
		setApplyBtnOnOff(false);
		// The button is made unclickable before sending so that a second tap cannot issue a
		// duplicate request. It becomes clickable again only on a request error or a non-zero
		// status.
		VolleyUtil.getInstance(this).requestByGet(InterfaceUtil.APPLY_CREDIT_URL, params,
				new OnVolleyResponseListener() {

					@Override
					public void onVolleyResponseError(int statusCode, String errorMsg) {
						// 设置按钮
						setApplyBtnOnOff(true);
					}

					@Override
					public void onVolleyResponse(String response) {
						// A status of "0" counts as success and opens the success screen with the
						// apply type. This screen is not finished here.
						Map<String, String> data = JsonParseUtil.parseBooleanJson(response);
						// 跳转申请成功页面
						// 设置按钮
						if (data.get("status").equals("0")) {
							Intent intent = new Intent(McTransferDetailActivity.this,
									McApplySuccessActivity.class);
							intent.putExtra(MyCreditorActivity.INTENT_TRANS_APPLY_TYPE, "apply");
							startActivity(intent);
						} else {
							// Shows the server's message and lets the user retry.
							ToastUtil.showToast(McTransferDetailActivity.this, "转让债权失败：" + data.get("msg"), true);
							setApplyBtnOnOff(true);
						}
					}
				});
	}

}
