/*
 * Lets the user invest in one project carried in the launching Intent. initView fills the labels
 * from that ProductData. Two text watchers and the checkbox listener share the isAmountInputOk and
 * isSmsInputOk flags, which gate the invest button. An SMS code is requested only after the typed
 * image code matches realCodeStr. Investing submits an order, then polls the order cache every 3
 * seconds while its status is "0", and on status "1" or "2" deletes the cache entry before opening
 * the success screen or re-enabling the button.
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
import com.quatenex.longeapp.entity.ProductData;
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
import com.quatenex.longeapp.view.MyWaitDialog;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DirectProjectInvestActivity extends BaseActivity {

	private EditText editText_img_yanzheng;
	/**
	 * Text of the image code now on screen, set together with the bitmap in setImageAndStr and
	 * compared case-insensitively before an SMS is sent.
	 */
	private String realCodeStr;
	/**
	 * Set in onCreate, so it points at the most recently created screen; exit() finishes it from
	 * outside, and the callbacks below use it as their Context.
	 */
	private static DirectProjectInvestActivity instance;
	private ImageView ivBack;
	private TextView tvDpiTitle;						//产品标题
	private TextView tvDpiRate;							//年化率
	private TextView tvDpiAmount;						//项目金额
	private TextView tvDpiPeriod;						//期限数量
	private TextView tvDpiPeriodType;					//期限单位
	private TextView tvDpiRepayMethod;					//还款方式
	private TextView tvDpiStock;						//可购金额
	private EditText etDpiInvestNo;						//投资金额
	private TextView tvDpiReward;						//预期收益
	private TextView tvDpiPrompt;						//提示
	private EditText etDpiSmsNo;						//验证码
	private Button btnDpiGetSmsNo;						//发送验证码按钮
	private CheckBox cbDpiIsAgree;						//是否同意协议
	private TextView tvDpiInvestProtocol;				//投资协议
	private Button btnDpiAgreeInvest;					//同意并投资按钮
	private ImageView img_code;//图形验证码

	/**
	 * The invest button is enabled only when this flag, isSmsInputOk and the agreement checkbox
	 * are all true; each watcher sets its own flag and reads the other one.
	 */
	private boolean isAmountInputOk = false;			//购买金额是否符合规则
	private boolean isSmsInputOk = false;				//手机验证码是否符合规则
	private ProductData productData;					//直投项目数据
	private MyWaitDialog mWaitDialog;					//等待对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direct_project_invest);
		instance = this;
		// initView reads productData without a null check, so the launching Intent must carry the
		// project under this key.
		productData = (ProductData) getIntent().getSerializableExtra(DirectProjectDetailActivity.INTENT_DPD_PROJECT_DATA);
		initView();
	}

	/**
	 * Static entry point so other screens can close this one without holding a reference to it.
	 */
	public static void exit() {
		if (instance != null) {
			instance.finish();
		}
	}

	/* 初始化视图 */
	private void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_back_dpia);
		tvDpiTitle = (TextView) findViewById(R.id.tv_dpi_title);
		tvDpiRate = (TextView) findViewById(R.id.tv_dpi_rate);
		tvDpiAmount = (TextView) findViewById(R.id.tv_dpi_amount);
		tvDpiPeriod = (TextView) findViewById(R.id.tv_dpi_period);
		tvDpiPeriodType = (TextView) findViewById(R.id.tv_dpi_period_type);
		tvDpiRepayMethod = (TextView) findViewById(R.id.tv_dpi_repay_method);
		tvDpiStock = (TextView) findViewById(R.id.tv_dpi_stock);
		etDpiInvestNo = (EditText) findViewById(R.id.et_dpi_invest_no);
		tvDpiReward = (TextView) findViewById(R.id.tv_dpi_reward);
		tvDpiPrompt = (TextView) findViewById(R.id.tv_dpi_prompt);
		etDpiSmsNo = (EditText) findViewById(R.id.et_dpi_input_sms_no);
		btnDpiGetSmsNo = (Button) findViewById(R.id.btn_dpi_get_sms_no);
		cbDpiIsAgree = (CheckBox) findViewById(R.id.cb_dpi_is_agree);
		tvDpiInvestProtocol = (TextView) findViewById(R.id.tv_dpi_invest_protocol);
		btnDpiAgreeInvest = (Button) findViewById(R.id.btn_dpi_agree_invest);
		editText_img_yanzheng = (EditText) findViewById(R.id.editText_img_yanzheng);
		img_code = (ImageView) findViewById(R.id.img_code);
		
		//等待对话框
		mWaitDialog = new MyWaitDialog(instance);

		// 生成图形验证码
		setImageAndStr();
		tvDpiTitle.setText(productData.getProductNm());
		// With no award rate the plain rate is shown; otherwise the total rate is split into a
		// base part (rate minus awardRate) and an award part joined by "+", e.g. rate 0.12 with
		// awardRate 0.02 shows parts built from 0.10 and 0.02.
		if (productData.getAwardRate() == 0) {
			tvDpiRate.setText(ToolUtil.getPercentFromDouble(productData.getRate()) + "%");
		} else {
			tvDpiRate.setText(ToolUtil.getPercentFromDouble(productData.getRate() - productData.getAwardRate()) + "+" + ToolUtil.getPercentFromDouble(productData.getAwardRate()) + "%");
		}
		tvDpiAmount.setText(ToolUtil.getFormatNum(productData.getAmount(), 1));
		tvDpiPeriod.setText(productData.getPeriod() + "");
		tvDpiPeriodType.setText(ToolUtil.getPeriodType(productData.getPeriodType()));
		tvDpiRepayMethod.setText(productData.getRepayMethodName());
		// The available amount is the remaining units times the unit price, e.g. (1000 − 400) ×
		// 100 = 60000; afterTextChanged repeats this formula for its upper limit.
		tvDpiStock.setText(ToolUtil.getFormatNum(((productData.getQuantity() - productData.getCastQuantity()) * productData.getUnitPrice()), 1));
		// The hint shows the minimum, minTenderQuantity × unitPrice, e.g. 5 × 100 = 500, and asks
		// for multiples of unitPrice.
		etDpiInvestNo.setHint(ToolUtil.setHintStyle(productData.getMinTenderQuantity() * productData.getUnitPrice() + "元起投，需为" + productData.getUnitPrice() + "的倍数"));
		etDpiSmsNo.setHint(ToolUtil.setHintStyle("请输入手机验证码"));
		editText_img_yanzheng.setHint(ToolUtil.setHintStyle("请输入本地验证码"));
		// 金额不合规则
		tvDpiPrompt.setVisibility(View.VISIBLE);
		// The amount field starts empty and its watcher has not fired yet, so the prompt is set by
		// hand here.
		tvDpiPrompt.setText("请输入购买金额");

		//注册监听器
		ivBack.setOnClickListener(clickListener);
		etDpiInvestNo.addTextChangedListener(amountTextWatcher);
		etDpiSmsNo.addTextChangedListener(smsTextWatcher);
		btnDpiGetSmsNo.setOnClickListener(clickListener);
		cbDpiIsAgree.setOnCheckedChangeListener(checkListener);
		// If this changes the box's state, checkListener runs, but both flags are still false, so
		// the button stays off.
		cbDpiIsAgree.setChecked(true);//默认同意协议
		tvDpiInvestProtocol.setOnClickListener(clickListener);
		btnDpiAgreeInvest.setOnClickListener(clickListener);
		img_code.setOnClickListener(clickListener);
		//设置投资按钮开关状态
		setInvestBtnOnOff(false);
	}

	/* 复选框的选中监听 */
	CheckBox.OnCheckedChangeListener checkListener = new CheckBox.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// All three conditions are checked again on every toggle, so unticking the box always
			// disables the button.
			if (cbDpiIsAgree.isChecked() && isAmountInputOk && isSmsInputOk) {
				setInvestBtnOnOff(true);
			} else {
				setInvestBtnOnOff(false);
			}
		}
	};

	/* 购买金额输入监听 */
	TextWatcher amountTextWatcher = new TextWatcher() {
		// 输入过程中内容
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		// 输入前内容
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		// 输入后内容
		public void afterTextChanged(Editable s) {
			String amountStr = s.toString();
			// Empty input resets the expected reward to 0 and marks the amount invalid.
			if (StringUtil.isStrNull(amountStr)) {				//投资金额为空
				tvDpiReward.setText("0");					//预期收益
				isAmountInputOk = false;						//金额不合规则
				setInvestBtnOnOff(false);					//关闭投资按钮
				tvDpiPrompt.setVisibility(View.VISIBLE);	//提示
				tvDpiPrompt.setText("输入金额不能为空");
			} else {											//投资金额不为空
				long investNo = Long.parseLong(amountStr);						//投资金额
				double mUnitPrice = productData.getUnitPrice();					//单价
				// The share count may be fractional here, e.g. 550 / 100 = 5.5. The reward is
				// computed before the range checks, so an estimate shows even for amounts that are
				// rejected below.
				double mQuantity = investNo / mUnitPrice;						//购买份数
				double mRate = productData.getRate();							//年化率
				int mPeriod = productData.getPeriod();							//还款期数
				int mPeriodType = productData.getPeriodType();					//期限单位
				int mRepayMethod = productData.getRepayMethod();				//还款方式
				BigDecimal rewardNo = CaculateUtil.getTotalInterest(mUnitPrice, mQuantity, mRate, mPeriod, mPeriodType, mRepayMethod);
				tvDpiReward.setText(rewardNo.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
				double stockNm = (productData.getQuantity() - productData.getCastQuantity()) * productData.getUnitPrice();//可购金额
				// Checks run in this order: above available amount, below minimum, not a multiple
				// of the unit price. With price 100, minimum 500 and 60000 available, 450 fails
				// the minimum check, 550 fails the multiple check and 600 passes.
				if (investNo > stockNm) {						//投资金额大于可购金额
					isAmountInputOk = false;						//金额不合规则
					setInvestBtnOnOff(false);					//关闭投资按钮
					tvDpiPrompt.setVisibility(View.VISIBLE);	//提示
					tvDpiPrompt.setText("输入金额大于可投余额");
				} else {										//投资金额不大于可购金额
					double minInvestNo = productData.getMinTenderQuantity() * productData.getUnitPrice();
					if (investNo < minInvestNo) {				//投资金额小于起投金额
						isAmountInputOk = false;						//金额不合规则
						setInvestBtnOnOff(false);					//关闭投资按钮
						tvDpiPrompt.setVisibility(View.VISIBLE);	//提示
						tvDpiPrompt.setText("输入金额小于起投金额");
					} else {									//投资金额不小于起投金额
						// The unit price is truncated to long for the divisibility test, so a
						// fractional price like 100.5 is tested as 100.
						if (!ToolUtil.isDivisible(investNo, (long) productData.getUnitPrice())) {	//不合法
							isAmountInputOk = false;					//金额不合规则
							setInvestBtnOnOff(false);				//关闭投资按钮
							tvDpiPrompt.setVisibility(View.VISIBLE);//提示
							tvDpiPrompt.setText("输入金额不为" + productData.getUnitPrice() +"的倍数");
						} else {
							// The prompt is hidden only when the SMS code is also valid; otherwise
							// it switches to the SMS message even though the amount is fine.
							isAmountInputOk = true;					//金额合规则
							if (isSmsInputOk) {						//验证码合规则
								tvDpiPrompt.setVisibility(View.GONE);			//提示
								if (cbDpiIsAgree.isChecked()) {		//勾选协议
									setInvestBtnOnOff(true);		//打开投资按钮
								}
							} else {								//验证码输入错误
								tvDpiPrompt.setVisibility(View.VISIBLE);		//提示
								tvDpiPrompt.setText("验证码错误或未填写");
							}
						}
					}
				}
			}
		}
	};

	/* 验证码输入监听 */
	TextWatcher smsTextWatcher = new TextWatcher() {
		// 输入过程中内容
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		// 输入前内容
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		// 输入后内容
		public void afterTextChanged(Editable s) {
			String smsNo = s.toString();
			if (StringUtil.isStrNull(smsNo)) {				//验证码为空
				isSmsInputOk = false;
				setInvestBtnOnOff(false);
				tvDpiPrompt.setVisibility(View.VISIBLE);	//提示
				tvDpiPrompt.setText("验证码不能为空");
			} else {
				// Length is the only rule checked here; any 6 characters set isSmsInputOk.
				if (smsNo.length() != 6) {					//验证码不为6位
					isSmsInputOk = false;
					setInvestBtnOnOff(false);
					tvDpiPrompt.setVisibility(View.VISIBLE);
					tvDpiPrompt.setText("请输入6位验证码");
				} else {									//验证码合法
					isSmsInputOk = true;
					if (isAmountInputOk) {					//购买金额合规则
						tvDpiPrompt.setVisibility(View.GONE);
						if (cbDpiIsAgree.isChecked()) {
							setInvestBtnOnOff(true);
						}
					} else {								//购买金额不合规则
						tvDpiPrompt.setVisibility(View.VISIBLE);
						// A valid SMS code with an invalid amount replaces the specific amount
						// message with this general one.
						tvDpiPrompt.setText("金额错误");
					}
				}
			}
		}
	};
	
	/* 监听事件 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back_dpia:								//返回键
				finish();
				break;
			case R.id.img_code:
				// Tapping the image draws a new code; realCodeStr changes only here and in
				// initView, so one matched code can request SMS codes again.
				setImageAndStr();
				break;
			case R.id.btn_dpi_get_sms_no:						//获取验证码
				// The image code is compared ignoring case, and the SMS request is sent only on a
				// match.
				if (realCodeStr.equalsIgnoreCase(editText_img_yanzheng.getText().toString())) {
					getSmsBtnMethod();
				}else{
					Toast.makeText(DirectProjectInvestActivity.this, "请输入正确的本地验证码", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_dpi_invest_protocol:					//投资协议查看
				Intent intent = new Intent(DirectProjectInvestActivity.this, InvestProtocolActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_dpi_agree_invest: 					//同意并投资
				investBtnMethod();
				break;
			default:
				break;
			}
		}
	};

	/**
	 *  设置图形验证码和验证码字符串
	 *  1.调用createBitmap()方法获得图形验证码
	 */
	public void setImageAndStr() {
		// getCode is read right after createBitmap so the stored text is paired with the image
		// just set.
		img_code.setImageBitmap(ImageCodeUtil.getInstance().createBitmap());
		realCodeStr = ImageCodeUtil.getInstance().getCode();
	}

	/**
	 * 	投资按钮开关方法
	 * @param onOff 开关状态
	 */
	private void setInvestBtnOnOff(boolean onOff) {
		// Disabling both stops clicks and grays the background; enabling restores the selector
		// drawable.
		if (onOff) {
			btnDpiAgreeInvest.setClickable(true);
			btnDpiAgreeInvest.setBackground(getResources().getDrawable(R.drawable.btn_click_selector));
		} else {
			btnDpiAgreeInvest.setClickable(false);
			btnDpiAgreeInvest.setBackgroundColor(getResources().getColor(R.color.gray_1));
		}
	}

	/**
	 * 	获取验证码按钮事件
	 */
	private void getSmsBtnMethod() {
		// Sends the stored member id with smsType "2" to the payment SMS endpoint while a wait
		// dialog is shown.
		final String memberId = SPUtil.getInstance(DirectProjectInvestActivity.this).getMemberId();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", memberId));
		params.add(new BasicNameValuePair("smsType", "2"));
		DialogUtil.showWaitDialog(instance);
		VolleyUtil.getInstance(DirectProjectInvestActivity.this).requestByGet(InterfaceUtil.PAY_SMS_SEND_URL, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponseError(int i, String s) {
				DialogUtil.cancelWaitDialog();
				ToastUtil.showToast(instance, "发送验证码失败", true);
			}

			@Override
			public void onVolleyResponse(String jsonstr) {
				DialogUtil.cancelWaitDialog();
				Map<String, String> map = JsonParseUtil.parseBooleanJson(jsonstr);
				String status = map.get("status");
				// Only status -1 counts as failure. Any other value grays the button and starts
				// TimeCountUtil with 60 and 1; when it finishes, the button reads "重新获取" and gets
				// its selector back.
				if (Integer.parseInt(status) == -1) {
					ToastUtil.showToast(instance, "发送验证码失败", true);
				} else {
					btnDpiGetSmsNo.setBackgroundResource(R.color.gray_1);
					TimeCountUtil timeCountHelper = new TimeCountUtil(btnDpiGetSmsNo, "后重新获取", 60, 1);
					timeCountHelper.setOnFinishListener(new TimeCountUtil.OnFinishListener() {
						public void finish() {
							btnDpiGetSmsNo.setText("重新获取");
							btnDpiGetSmsNo.setBackground(instance.getResources().getDrawable(R.drawable.btn_click_selector));
						}
					});
					timeCountHelper.start();
				}
			}
		});
	}

	/**
	 * 	投资按钮事件
	 */
	private void investBtnMethod() {
		String vCode = etDpiSmsNo.getText().toString();						//验证码
		// The amount is parsed as a long but held as a double, so the quantity is truncated, e.g.
		// 600 / 100 = 6, and the amount parameter is sent as "600.0".
		double amount = Long.parseLong(etDpiInvestNo.getText().toString());	//金额
		int quantity = (int) (amount / productData.getUnitPrice());			//购买份数
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("quantity", quantity + ""));
		params.add(new BasicNameValuePair("amount", amount + ""));
		params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(instance).getMemberId()));
		params.add(new BasicNameValuePair("productId", productData.getProductId()));
		params.add(new BasicNameValuePair("vCode", vCode));
		params.add(new BasicNameValuePair("operationSrc", "2"));
		// The button is disabled before the request so a second tap can't submit while one is in
		// flight; it is re-enabled on error or on a non-zero status.
		setInvestBtnOnOff(false);				//关闭投资按钮
		DialogUtil.showWaitDialog(instance);
		VolleyUtil.getInstance(instance).requestByGet(InterfaceUtil.NEW_INVEST_URL, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponse(String jsonstr) {
				DialogUtil.cancelWaitDialog();
				Map<String, String> map = JsonParseUtil.parseInvestJson(jsonstr);
				// Status "0" means the order was accepted; the wait dialog shows the server
				// message and polling starts with the returned orderId.
				if (map.get("status").equals("0")) {
					mWaitDialog.showDialog(map.get("msg"));
					investOrderCacheRequest(map.get("orderId"));
				} else {
					ToastUtil.showToast(instance, map.get("msg"), true);
					setInvestBtnOnOff(true);		//打开投资按钮
				}
			}
			@Override
			public void onVolleyResponseError(int i, String s) {
				DialogUtil.cancelWaitDialog();
				setInvestBtnOnOff(true);		//打开投资按钮
			}
		});
	}
	/**
	 * Polls the order's cached state until it leaves the waiting status, keeping mWaitDialog open
	 * while it waits.
	 */
	private void investOrderCacheRequest(final String orderId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderId", orderId));
		VolleyUtil.getInstance(instance).requestByGet(InterfaceUtil.INVEST_ORDER_CACHE_REQUEST_URL, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponseError(int i, String s) {
				mWaitDialog.cancel();
				setInvestBtnOnOff(true);		//打开投资按钮
			}
			@Override
			public void onVolleyResponse(String jsonstr) {
				Map<String, String> map = JsonParseUtil.parseBooleanJson(jsonstr);
				String status = map.get("status");
				// Status "0" schedules one more query after 3000 ms on a one-shot Timer, which
				// cancels itself inside run so its thread ends; polling repeats for as long as the
				// status stays "0".
				if (status.equals("0")) {					//等待状态，3秒后重新查询
					mWaitDialog.showDialog(map.get("msg"));
					final Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							timer.cancel();
							investOrderCacheRequest(orderId);
						}
					}, 3000);
				} else if (status.equals("1")) {			//完成状态
					// Completed orders are cleared with requestStatus 1, which leads to the
					// success screen once the delete succeeds.
					investOrderCacheDelete(orderId, 1);
				} else if (status.equals("2")) {			//已取消状态
					// Cancelled orders are cleared with requestStatus 2, and the server message is
					// shown at once.
					investOrderCacheDelete(orderId, 2);
					ToastUtil.showToast(instance, map.get("msg"), true);
				} else {
					// Any other status ends polling, closes the dialog and re-enables the button.
					mWaitDialog.cancel();
					ToastUtil.showToast(instance, map.get("msg"), true);
					setInvestBtnOnOff(true);		//打开投资按钮
				}
			}
		});
	}

	/**
	 * Deletes the cached order; requestStatus (1 completed, 2 cancelled) decides what happens
	 * after the delete succeeds.
	 */
	private void investOrderCacheDelete(final String orderId, final int requestStatus) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderId", orderId));
		VolleyUtil.getInstance(instance).requestByGet(InterfaceUtil.INVEST_ORDER_CACHE_DELETE_URL, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponseError(int i, String s) {
				mWaitDialog.cancel();
				setInvestBtnOnOff(true);		//打开投资按钮
			}

			@Override
			public void onVolleyResponse(String jsonstr) {
				Map<String, String> map = JsonParseUtil.parseBooleanJson(jsonstr);
				// On a successful delete the dialog closes; only requestStatus 1 opens
				// InvestSuccessActivity, and every branch re-enables the button without finishing
				// this screen.
				if (map.get("status").equals("0")) {
					mWaitDialog.cancel();
					if (requestStatus == 1) {
						Intent intent = new Intent(DirectProjectInvestActivity.this, InvestSuccessActivity.class);
						startActivity(intent);
						setInvestBtnOnOff(true);		//打开投资按钮
					} else {
						setInvestBtnOnOff(true);		//打开投资按钮
					}
				} else {
					mWaitDialog.cancel();
					ToastUtil.showToast(instance, map.get("msg"), true);
					setInvestBtnOnOff(true);		//打开投资按钮
				}
			}
		});
	}
}
