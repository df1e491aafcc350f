/*
 * Runs the recharge and withdrawal screen, where rcType picks the mode, texts, SMS type and server
 * URL. A local image code must match before an SMS code is requested; submit() then checks the
 * form in a fixed order and posts memberId, amount and vCode. The static instance lets
 * RechargeCashSuccessActivity close this screen through exit() once the server reports success.
 * The submit button is locked while a request is pending and unlocked again only on failure.
 */
package com.quatenex.longeapp.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.entity.Balance;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
 * 充值，提现
 */
public class RechargeCashActivity extends BaseActivity {
	/**
	 * Holds the latest created screen so exit() and the request callbacks can reach it; it is set
	 * in onCreate and never cleared.
	 */
	private static RechargeCashActivity instance = null;
	// 0:充值 1:提现
	private int rcType;
	// 余额
	private Balance balance;
	private EditText etAmountInput;
	private EditText etSmsInput;
	private Button btnRcSendSms;
	private Button btnRcSubmit;
	private ImageView img_code;
	private EditText editText_img_yanzheng;
	/**
	 * Text of the image code now on screen; setImageAndStr() replaces it each time the image is
	 * regenerated, and the SMS button compares against it.
	 */
	private String realCodeStr;

	/** 界面初始化 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_cash);
		// Must be set before any request starts, because sendSms() shows its wait dialog on
		// instance and the timer callback reads resources through it.
		instance = this;
		// 获取传递过来的值
		Intent intent = getIntent();
		// A missing extra defaults to 0, so the screen falls back to recharge mode; any other
		// value means withdrawal.
		rcType = intent.getIntExtra("intent_recharge_cash_type", 0);
		// May be null when the caller's balance query failed; initView then shows a failure text
		// and submit() refuses to continue.
		balance = (Balance) intent.getSerializableExtra("intent_rc_balance");
		initView();
	}

	/** 初始化界面控件,点击事件监听 */
	private void initView() {
		// 界面控件
		ImageView ivRcBack = (ImageView) findViewById(R.id.iv_rc_back);// 返回
		TextView tvRcTitle = (TextView) findViewById(R.id.tv_rc_title);// 标题
		TextView tvRcBalanceMsg = (TextView) findViewById(R.id.tv_rc_balance_msg);// 余额提示
		TextView tvRcBalance = (TextView) findViewById(R.id.tv_rc_balance);// 余额
		etAmountInput = (EditText) findViewById(R.id.et_rc_amount_input);// 金额输入框
		etSmsInput = (EditText) findViewById(R.id.et_rc_sms_input);// 短信验证码输入框
		btnRcSendSms = (Button) findViewById(R.id.btn_rc_send_sms);// 发送短信验证码按钮
		btnRcSubmit = (Button) findViewById(R.id.btn_rc_submit);// 提交按钮充值or提现
		editText_img_yanzheng = (EditText) findViewById(R.id.editText_img_yanzheng);
		// img_code must be looked up before setImageAndStr() runs, or the bitmap would be set on a
		// null view.
		img_code = (ImageView) findViewById(R.id.img_code);

		// 生成图形验证码
		setImageAndStr();
		// 设置hint文字显示
		etAmountInput.setHint(ToolUtil.setHintStyle("请输入金额"));
		// Three inputs are needed: the amount, the local image code and the SMS code.
		editText_img_yanzheng.setHint(ToolUtil.setHintStyle("请输入本地验证码"));
		etSmsInput.setHint(ToolUtil.setHintStyle("请输入手机验证码"));

		// 点击事件监听
		ivRcBack.setOnClickListener(clickListener);
		// One shared listener serves all four clickable views and branches on the view id.
		btnRcSendSms.setOnClickListener(clickListener);
		btnRcSubmit.setOnClickListener(clickListener);
		img_code.setOnClickListener(clickListener);

		// 根据rcType表示的类型设置界面控件
		if (rcType == 0) {// 充值
			// Recharge mode shows the account balance, while withdrawal mode below shows only the
			// withdrawable balance, which is also the limit submit() checks.
			tvRcTitle.setText("账户充值");
			tvRcBalanceMsg.setText("账户余额");
			if (balance == null) {
				tvRcBalance.setText("查询失败");
			} else {
				tvRcBalance.setText(balance.getAccountBalance());
			}
			btnRcSubmit.setText("充值");
		} else {// 提现
			tvRcTitle.setText("账户提现");
			tvRcBalanceMsg.setText("可提现余额");
			if (balance == null) {
				tvRcBalance.setText("查询失败");
			} else {
				tvRcBalance.setText(balance.getWithdrawBalance());
			}
			btnRcSubmit.setText("提现");
		}
	}

	/** 设置验证码图片 */
	public void setImageAndStr() {
		// The bitmap and its code come from the same ImageCodeUtil instance, so the code is read
		// right after drawing to keep the pair matched.
		img_code.setImageBitmap(ImageCodeUtil.getInstance().createBitmap());
		realCodeStr = ImageCodeUtil.getInstance().getCode();
	}

	/** 定义点击事件 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				// Tapping the image gives a fresh code, and any earlier typed code no longer
				// matches.
				case R.id.img_code:
					setImageAndStr();// 点击图形验证码重新生成图形验证码
					break;
				// 返回
				case R.id.iv_rc_back:
					finish();
					break;
				case R.id.btn_rc_send_sms:
					// The match ignores case, so a code shown as "aB3x" is accepted when typed as
					// "AB3X"; no SMS request is sent until it matches.
					if (!realCodeStr
							.equalsIgnoreCase(editText_img_yanzheng.getText().toString())) {
						Toast.makeText(RechargeCashActivity.this, "请输入正确的本地验证码", Toast.LENGTH_SHORT)
								.show();
					} else {
						// 发送短信验证码
						sendSms();
					}
					break;
				// All form checks happen inside submit(), not in this listener.
				case R.id.btn_rc_submit:
					// 充值or提现
					submit();
					break;
			}
		}
	};

	/**
	 * 退出
	 */
	public static void exit() {
		// Does nothing when no screen was ever created; otherwise it finishes the last one stored.
		if (instance != null) {
			instance.finish();
		}
	}

	/** 发送短信验证码 */
	private void sendSms() {
		// 从shareProfences中获取到memberId
		String memberId = SPUtil.getInstance(this).getMemberId();
		// The server tells the two SMS kinds apart by this number: 4 for recharge and 5 for
		// withdrawal.
		int smsType;
		if (rcType == 0) {// 充值短信
			smsType = 4;
		} else {// 提现短信
			smsType = 5;
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", memberId));
		params.add(new BasicNameValuePair("smsType", smsType + ""));
		//显示等待对话框
		DialogUtil.showWaitDialog(instance);
		// The SMS request is a GET; the wait dialog opened just above is closed first in both
		// callbacks.
		VolleyUtil.getInstance(this).requestByGet(InterfaceUtil.PAY_SMS_SEND_URL, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponse(String response) {
				//销毁等待对话框
				DialogUtil.cancelWaitDialog();
				Map<String, String> map = JsonParseUtil.parseBooleanJson(response);
				String status = map.get("status");
				// Only a status of -1 counts as failure; any other value starts the button
				// countdown.
				if (Integer.parseInt(status) == -1) {
					ToastUtil.showToast(RechargeCashActivity.this, "发送验证码失败", true);
				} else {
					// 设置按钮背景为灰色
					btnRcSendSms.setBackgroundResource(R.color.gray_1);
					// 开启定时器
					TimeCountUtil timeCountHelper = new TimeCountUtil(btnRcSendSms, "后重新获取", 60, 1);
					// While the countdown runs the button stays grey; when it ends, the text
					// changes to "get again" and the normal clickable background is restored.
					timeCountHelper.setOnFinishListener(new TimeCountUtil.OnFinishListener() {
						@Override
						public void finish() {
							btnRcSendSms.setText("重新获取");
							btnRcSendSms.setBackground(instance.getResources().getDrawable(R.drawable.btn_click_selector));
						}
					});
					timeCountHelper.start();
				}
			}

			@Override
			public void onVolleyResponseError(int errorStatus, String volleyError) {
				//销毁等待对话框
				DialogUtil.cancelWaitDialog();
				ToastUtil.showToast(RechargeCashActivity.this, "发送验证码失败", true);
			}
		});
	}

	/** 提交 */
	private void submit() {
		// 从shareProfences中获取到memberId
		String memberId = SPUtil.getInstance(this).getMemberId();
		// 金额输入的值
		String amount = etAmountInput.getText().toString();
		// 验证码输入的值
		String sms = etSmsInput.getText().toString();

		// 表单验证
		// 判断余额是否查询成功
		if (balance == null) {
			// The null balance check comes first so the withdrawal limit check below can safely
			// read balance; the checks stop at the first failure.
			ToastUtil.showToast(this, "余额查询失败", true);
		}
		// 判断金额是否为空
		else if (StringUtil.isStrNull(amount)) {
			ToastUtil.showToast(this, "请输入金额", true);
			etAmountInput.requestFocus();
		}
		// 判断提现金额是否超过可提现余额,充值不判断
		else if (rcType != 0
				&& Double.valueOf(amount) > Double.valueOf(balance.getWithdrawBalance())) {
			// Runs only in withdrawal mode. For example, entering 150 with a withdrawable balance
			// of "100.00" compares 150.0 > 100.0 and stops here; in recharge mode the same 150
			// moves on to the SMS check.
			ToastUtil.showToast(this, "提现金额大于可提现余额", true);
			etAmountInput.requestFocus();
		}
		// 判断验证码是否为空
		else if (StringUtil.isStrNull(sms)) {
			ToastUtil.showToast(this, "请输入验证码", true);
			etSmsInput.requestFocus();
		}
		// 表单验证通过
		// 充值或提现的url,传什么根据rcType
		else {
			// Recharge posts to DO_CASH_URL and withdrawal to WITH_DRAW_URL; both get the same
			// three parameters.
			String url;
			if (rcType == 0) {
				url = InterfaceUtil.DO_CASH_URL;
			} else {
				url = InterfaceUtil.WITH_DRAW_URL;
			}

			// 准备接口要传的3个参数memberId,amount,vCode
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("amount", amount));
			params.add(new BasicNameValuePair("vCode", sms));

			//设置按钮不可点击
			setChargeBtnOnOff(false);
			//显示等待对话框
			DialogUtil.showWaitDialog(this);

			// The submit button was locked just before this POST, so repeated taps cannot send a
			// second request while one is pending.
			VolleyUtil.getInstance(this).requestByPost(url, params, new OnVolleyResponseListener() {
				@Override
				public void onVolleyResponse(String response) {
					//销毁等待对话框
					DialogUtil.cancelWaitDialog();
					// 充值提现结果返回后的处理
					Map<String, String> map = JsonParseUtil.parseBooleanJson(response);
					// 获取status
					String status = map.get("status");
					// On failure the button is unlocked so the user can try again; on success it
					// stays locked, because the success screen follows and closes this one.
					if (Integer.parseInt(status) == -1) {
						ToastUtil.showToast(RechargeCashActivity.this, "操作失败", true);
						//设置按钮可点击
						setChargeBtnOnOff(true);
					} else {
						// 跳转到充值提现成功提示界面
						Intent intent = new Intent(RechargeCashActivity.this,
								RechargeCashSuccessActivity.class);
						// 传递充值还是提现
						intent.putExtra("intent_recharge_cash_type", rcType);
						// This screen is not finished here; RechargeCashSuccessActivity closes it
						// through exit() when its confirm button is pressed.
						startActivity(intent);
					}
				}

				@Override
				public void onVolleyResponseError(int errorStatus, String volleyError) {
					//销毁等待对话框
					DialogUtil.cancelWaitDialog();
					ToastUtil.showToast(RechargeCashActivity.this, "操作失败", true);
					// A network error is handled like a -1 status: toast and unlock.
					setChargeBtnOnOff(true);
				}
			});
		}
	}

	/**
	 * 设置充值提现按钮是否可点击
	 * @param onOff
	 */
	private void setChargeBtnOnOff(boolean onOff) {
		// true restores the clickable selector background; false disables clicks and paints the
		// button grey.
		if(onOff) {
			btnRcSubmit.setClickable(true);
			btnRcSubmit.setBackground(getResources().getDrawable(R.drawable.btn_click_selector));
		} else {
			btnRcSubmit.setClickable(false);
			btnRcSubmit.setBackgroundColor(getResources().getColor(R.color.gray_1));
		}
	}
}
