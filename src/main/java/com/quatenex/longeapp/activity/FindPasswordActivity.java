/*
 * Runs password recovery as network steps guarded by local checks. The user must type the locally
 * drawn image code correctly before an SMS code is requested for the phone number, and a
 * successful request turns the request button into a countdown. On submit, judge checks the phone
 * number, that the fields are not empty, a length of at least six, matching entries and that there
 * are no Chinese characters. It then asks the server to validate the SMS code, and only a "0"
 * status there lets finishFind post the new password and open FindFinishActivity. A wait dialog is
 * shown before the SMS request and the reset request and is cancelled in both of their callbacks.
 */
package com.quatenex.longeapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.ImageCodeUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.TimeCountUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ValidateUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 
 * ClassName: FindPasswordActivity.java<br>
 * ClassFunction: 找回密码界面<br>
 */
public class FindPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btn_finish_password; // 找回密码——完成按钮
	private Button img_find_phone_yanzheng; // 找回密码——获取验证码
	private ImageView btn_findpassword_back; // 找回密码——返回
	private EditText editText_find_password, editText_find_repassword,
			editText_find_phone_number, editText_find_phone_yanzheng; // 找回密码——输入框

	private EditText editText_img_yanzheng; // 本地图形验证码EditText
	private ImageView img_code; // 本地图形验证码的ImageView
	/**
	 * Holds the text of the image currently shown in img_code, and setImageAndStr always replaces
	 * the image and this text together.
	 */
	private String realCodeStr; // 本地图形验证码GetCode

	int i; // 逐字符检查密码用的下标
	Context context;
	/**
	 * Each SMS-code response overwrites this value, and only "0" counts as success.
	 */
	private String status; // 发送短信——请求结果

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		init();

	}

	public void init() {
		context = this;
		btn_finish_password = (Button) findViewById(R.id.btn_finish_findpassword);
		img_find_phone_yanzheng = (Button) findViewById(R.id.img_find_phone_yanzheng);
		btn_findpassword_back = (ImageView) findViewById(R.id.btn_findpassword_back);

		editText_find_password = (EditText) findViewById(R.id.editText_find_password);
		editText_find_repassword = (EditText) findViewById(R.id.editText_find_repassword);
		editText_find_phone_number = (EditText) findViewById(R.id.editText_find_phone_number);
		editText_find_phone_yanzheng = (EditText) findViewById(R.id.editText_find_phone_yanzheng);

		// 加入图形识别
		img_code = (ImageView) findViewById(R.id.img_code);
		editText_img_yanzheng = (EditText) findViewById(R.id.editText_img_yanzheng);
		setImageAndStr();

		btn_finish_password.setOnClickListener(this);
		img_find_phone_yanzheng.setOnClickListener(this);
		btn_findpassword_back.setOnClickListener(this);
		img_code.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.img_code: // 本地图形识别

			setImageAndStr();
			break;

		case R.id.btn_findpassword_back:
			FindPasswordActivity.this.finish();
			break;
		// The comparison ignores case, so an image showing "aB3d" typed as "AB3D" passes; a wrong
		// entry keeps the current image instead of drawing a new one.
		case R.id.img_find_phone_yanzheng:
			// 拥有本地图形识别的获取验证码
			if (!realCodeStr.equalsIgnoreCase(editText_img_yanzheng.getText()
					.toString())) {
				ToastUtil.showToast(context, "请输入正确的本地验证码", true);
				break;
			} else {
				getYZM(); // 本地验证码通过后，获取验证码的函数
				break;
			}

		case R.id.btn_finish_findpassword:
			judge();
			break;

		default:
			break;
		}

	}

	// 刷新本地图形验证码
	public void setImageAndStr() {
		// 设置本地验证码值
		img_code.setImageBitmap(ImageCodeUtil.getInstance().createBitmap());
		// This runs after createBitmap, so the text is read once the new image has been drawn.
		realCodeStr = ImageCodeUtil.getInstance().getCode();
	}

	// 判断数据准备至请求网络——完成
	public void finishFind() {
		DialogUtil.showWaitDialog(this);

		// Sends the phone number, the new password and the SMS code the user typed, read again
		// from the fields at the moment of sending.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile",
				editText_find_phone_number.getText().toString()));
		params.add(new BasicNameValuePair("newPwd", editText_find_password
				.getText().toString()));
		params.add(new BasicNameValuePair("mCheckCode",
				editText_find_phone_yanzheng.getText().toString()));

		VolleyUtil.getInstance(context).requestByPost(
				InterfaceUtil.FIND_LOGIN_PSW_URL, params,
				new OnVolleyResponseListener() {

					@Override
					public void onVolleyResponseError(int status, String msg) {
						DialogUtil.cancelWaitDialog();
						ToastUtil.showToast(context, "找回密码失败", true);
					}

					@Override
					public void onVolleyResponse(String response) {

						DialogUtil.cancelWaitDialog();
						try {
							Map<String, String> map = JsonParseUtil
									.changepsw(response);
							String getstatus = map.get("status");
							String msg = map.get("msg");
							DialogUtil.cancelWaitDialog();
							// A status of "0" opens the success screen and closes this one, so
							// going back from there does not return to the filled form; any other
							// status shows the server's msg.
							if (getstatus.equals("0")) {
								// 成功情况
								// 完成之后跳转到完成界面
								Intent it_btn_login = new Intent(context,
										FindFinishActivity.class);
								startActivity(it_btn_login);
								finish();// 当前Activity注销掉

							} else {
								// 失败的情况
								ToastUtil.showToast(context, msg, true);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	// 进行发送短信
	public void getYZM() {
		String phoneNum = editText_find_phone_number.getText().toString();
		// The number is checked here as well as in judge, because the code can be requested before
		// the form is submitted.
		if (!ValidateUtil.isMobilePhoneNumber(phoneNum)) {

			ToastUtil.showToast(context, "请输入正确的手机号", true);
		} else {
			// 进行网络获取验证码
			DialogUtil.showWaitDialog(context);
			List<NameValuePair> params1 = new ArrayList<NameValuePair>();
			params1.add(new BasicNameValuePair("mobile",
					editText_find_phone_number.getText().toString()));
			params1.add(new BasicNameValuePair("module",
					"reset.pwd.send.mCheckCode"));
			VolleyUtil.getInstance(context).requestByGet(
					InterfaceUtil.FIND_SMS_CODE_URL, params1,
					new OnVolleyResponseListener() {

						@Override
						public void onVolleyResponseError(int status, String msg) {
							DialogUtil.cancelWaitDialog();
							ToastUtil.showToast(context, "获取验证码失败", true);
						}

						@Override
						public void onVolleyResponse(String response) {

							DialogUtil.cancelWaitDialog();
							try {
								Map<String, String> map = JsonParseUtil
										.findpsw(response);
								status = map.get("status");
								// The countdown starts only on "0"; any other status leaves the
								// button as it is, so the user can try again.
								if (status.equals("0")) {
									// 成功时候的情况
									gettime(); // 时间获取
								} else {
									// 失败时候的情况
									ToastUtil.showToast(context, "获取验证码失败",
											true);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	// 进行数据输入判断，满足全部正确后，进入请求网络函数
	public void judge() {
		// 判读电话号码是否输入正确
		String phoneNum = editText_find_phone_number.getText().toString();
		if (!ValidateUtil.isMobilePhoneNumber(phoneNum)) {
			// 电话号码错误
			ToastUtil.showToast(context, "请输入正确的手机号码", true);
		} else {
			// The checks run in a fixed order and only the first failure is shown, so an empty SMS
			// code is reported even if both password fields are also empty.
			if (editText_find_phone_yanzheng.getText().toString().equals("")) {
				ToastUtil.showToast(context, "请输入验证码", true);
			} else if (editText_find_password.getText().toString().equals("")) {
				ToastUtil.showToast(context, "请输入密码", true);
			} else if (editText_find_repassword.getText().toString()
					.equals("")) {
				ToastUtil.showToast(context, "请确认密码", true);
			} else if (editText_find_password.getText().length() < 6) {
				ToastUtil.showToast(context, "密码位数过短", true);
			} else {
				// 密码两次相同
				if (editText_find_password.getText().toString()
						.equals("" + editText_find_repassword.getText())) {
					// 验证密码是否包含非法字符
					String pwd = editText_find_password.getText().toString();
					// Walks every character, and a Chinese character shows a message and stops the
					// loop, so the request below is reached only at the last index with no Chinese
					// character found; for example, "abc中12" stops at index 3.
					for (i = 0; i < pwd.length(); i++) {

						if (ValidateUtil.isChinese(pwd.charAt(i))) {
							ToastUtil.showToast(context, "密码含非法字符", true);
							break;
						}

						// This is true only on the final pass, so each tap sends at most one
						// validation request.
						if (i == pwd.length() - 1) {
							// 即在最后一次循环中，进入验证网络函数
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("mobile",
									editText_find_phone_number.getText()
											.toString()));
							params.add(new BasicNameValuePair("mCheckCode",
									editText_find_phone_yanzheng.getText()
											.toString()));
							// No wait dialog is shown for this check; when it succeeds, finishFind
							// shows its own dialog.
							VolleyUtil.getInstance(context).requestByGet(
									InterfaceUtil.VALIDATE_SMS_CODE_URL, params,
									new OnVolleyResponseListener() {

										@Override
										public void onVolleyResponseError(
												int status, String msg) {

										}

										@Override
										public void onVolleyResponse(
												String response) {
											Map<String, String> data = JsonParseUtil
													.parseBooleanJson(response);
											// The server accepted the SMS code, so the reset is
											// posted; any other status shows the server's msg.
											if (data.get("status").equals("0")) {
												// 成功
												finishFind();

											} else {
												// 失败
												ToastUtil.showToast(context,
														data.get("msg"), true);
											}
										}
									});
						}
					}
				} else {
					ToastUtil.showToast(context, "密码输入不一致", true);
				}
			}
		}

	}

	/**
	 * 
	 * 倒计时
	 */
	public void gettime() {// 倒计时
		// Greys the button during the countdown, and the finish listener restores the normal
		// background and a retry label.
		img_find_phone_yanzheng.setBackgroundResource(R.drawable.hui);
		TimeCountUtil mTimeCount = new TimeCountUtil(
				img_find_phone_yanzheng, "后重新获取", 60, 1);
		mTimeCount.setOnFinishListener(new TimeCountUtil.OnFinishListener() {
			@Override
			public void finish() {
				img_find_phone_yanzheng.setText("重新获取");
				img_find_phone_yanzheng
						.setBackgroundResource(R.drawable.button_next);
			}
		});
		mTimeCount.start();
	}
}
