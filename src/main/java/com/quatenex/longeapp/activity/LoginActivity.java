/*
 * Validates a phone number and password, posts them to the login endpoint and, when the status is
 * "0", stores the login flag, member id and phone in SPUtil before leaving. The jump type read
 * from the starting intent in onCreate decides in jumpAfterLogin which screen opens next. A
 * gesture setup screen is added whenever no gesture is stored. The login button is disabled while
 * a request is in flight, and either callback re-enables it.
 */
package com.quatenex.longeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.account.MyFriend;
import com.quatenex.longeapp.activity.recommend.WantLoanActivity;
import com.quatenex.longeapp.app.GlobalVar;
import com.quatenex.longeapp.gesture.GestureEditActivity;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.SPUtil;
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
 * 登录：成功后按intent_jump_activity_type跳转（1我要借款，2我的好友，3返回项目详情，其他返回主界面），
 * 没有手势密码时先设置手势密码
 */
public class LoginActivity extends BaseActivity {
	private EditText etPhone;
	private EditText etPassword;
	private Button btnLogin;
	private ImageView btnBack;
	private TextView tvForgetPassword;
	private TextView tvRegister;
	/**
	 * Read once in onCreate. It is 0 when the extra is absent, which takes the plain return path
	 * in jumpAfterLogin.
	 */
	private int jumpType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		jumpType = getIntent().getIntExtra(GlobalVar.INTENT_JUMP_ACTIVITY_TYPE, 0);
		initView();
	}

	private void initView() {
		etPhone = (EditText) findViewById(R.id.editText_login_phone_number);
		etPassword = (EditText) findViewById(R.id.editText_login_password);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnBack = (ImageView) findViewById(R.id.btn_login_back);
		tvForgetPassword = (TextView) findViewById(R.id.forgetpassword);
		tvRegister = (TextView) findViewById(R.id.register);
		btnLogin.setOnClickListener(clickListener);
		btnBack.setOnClickListener(clickListener);
		tvForgetPassword.setOnClickListener(clickListener);
		tvRegister.setOnClickListener(clickListener);
	}

	/**
	 * One listener is shared by the four clickable views and dispatches on the view id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_login:
				checkAndLogin();
				break;
			case R.id.btn_login_back:
				finish();
				break;
			case R.id.forgetpassword:
				startActivity(new Intent(LoginActivity.this, FindPasswordActivity.class));
				break;
			case R.id.register:
				startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Checks run in order and stop at the first failure, so only one toast shows. The phone is
	 * trimmed, but the password is sent as typed, spaces included.
	 */
	private void checkAndLogin() {
		String phone = etPhone.getText().toString().trim();
		String password = etPassword.getText().toString();
		if (phone.equals("")) {
			ToastUtil.showToast(this, "请输入手机号", true);
		} else if (!ValidateUtil.isMobilePhoneNumber(phone)) {
			ToastUtil.showToast(this, "手机号格式不正确", true);
		} else if (password.equals("")) {
			ToastUtil.showToast(this, "请输入密码", true);
		} else {
			login(phone, password);
		}
	}

	private void login(final String phone, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", phone));
		params.add(new BasicNameValuePair("password", password));
		// Disabled before the request so a second tap cannot send a duplicate login; both
		// callbacks must re-enable it.
		btnLogin.setEnabled(false);
		DialogUtil.showWaitDialog(this);
		VolleyUtil.getInstance(this).requestByPost(InterfaceUtil.LOGIN_URL, params, new OnVolleyResponseListener() {

			@Override
			public void onVolleyResponse(String json) {
				DialogUtil.cancelWaitDialog();
				btnLogin.setEnabled(true);
				try {
					Map<String, String> map = JsonParseUtil.loginMap(json);
					// The server reports success with the string "0"; any other status shows the
					// server's msg instead.
					if ("0".equals(map.get("status"))) {
						SPUtil sp = SPUtil.getInstance(LoginActivity.this);
						sp.setLogin(true);
						// Member id and phone are saved before the jump so screens opened next can
						// read them from SPUtil.
						sp.setMemberId(map.get("memberId"));
						sp.setPhoneNm(phone);
						jumpAfterLogin();
					} else {
						ToastUtil.showToast(LoginActivity.this, map.get("msg"), true);
					}
				} catch (JSONException e) {
					ToastUtil.showToast(LoginActivity.this, "登录失败", true);
				}
			}

			@Override
			public void onVolleyResponseError(int code, String msg) {
				// A network error only dismisses the dialog and restores the button; no message is
				// shown here.
				DialogUtil.cancelWaitDialog();
				btnLogin.setEnabled(true);
			}
		});
	}

	private void jumpAfterLogin() {
		// Jump type 1 opens the loan screen and 2 the friend list. Any other value opens nothing,
		// so finishing returns to whatever screen started the login.
		if (jumpType == 1) {
			startActivity(new Intent(this, WantLoanActivity.class));
		} else if (jumpType == 2) {
			startActivity(new Intent(this, MyFriend.class));
		}
		// Started after the jump target, so the gesture editor sits on top of it and is seen
		// first.
		if (SPUtil.getInstance(this).getLoginGesture() == null) {
			startActivity(new Intent(this, GestureEditActivity.class));
		}
		// Finished in every case, so going back from the next screen skips the login form.
		finish();
	}
}
