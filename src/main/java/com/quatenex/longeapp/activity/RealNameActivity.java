/*
 * Collects a real name and an ID number typed twice, checks them locally, then submits them for
 * real-name verification. A tap on next runs judge(), which stops with a toast at the first failed
 * check. Only when every check passes does getIDcardJson() post the name, the ID and the stored
 * member ID to InterfaceUtil.RNA_URL through VolleyUtil. A status of "0" in the parsed reply opens
 * RealNaFinishActivity and closes this screen; any other status shows the server's message and
 * leaves the form filled.
 */
package com.quatenex.longeapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.ValidateUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class RealNameActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_realname_next;
	private EditText editText_realname_username, editText_realname_reidNo,
			editText_realname_idNo;
	private ImageView btn_realname_back;
	/**
	 * memberId is refreshed from SPUtil on each submission, not at startup.
	 */
	private String before,memberId;
	/**
	 * Set to this in init() and used for toasts, the wait dialog and VolleyUtil.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realname);
		init();
	}

	private void init() {
		context = this;

		btn_realname_next = (Button) findViewById(R.id.btn_realname_next);
		editText_realname_username = (EditText) findViewById(R.id.editText_realname_username);
		editText_realname_reidNo = (EditText) findViewById(R.id.editText_realname_reid);
		editText_realname_idNo = (EditText) findViewById(R.id.editText_realname_id);
		btn_realname_back = (ImageView) findViewById(R.id.btn_realname_back);
		btn_realname_next.setOnClickListener(this);
		btn_realname_back.setOnClickListener(this);
		before = getIntent().getStringExtra("before");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_realname_back:
			finish();
			break;
		case R.id.btn_realname_next:
			judge();
			break;
		default:
			break;
		}
	}

	/**
	 * Only called from judge() after every local check passes; the wait dialog is dismissed in both
	 * callbacks.
	 */
	public void getIDcardJson() {
		DialogUtil.showWaitDialog(context);
		// Read at submission time, so the member ID stored at that moment is the one sent.
		memberId = SPUtil.getInstance(RealNameActivity.this).getMemberId();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("realNm",
				editText_realname_username.getText().toString()));
		// Only the first ID field is sent; judge() has already made sure it equals the re-entered
		// one.
		params.add(new BasicNameValuePair("idCard", editText_realname_idNo
				.getText().toString()));
		params.add(new BasicNameValuePair("memberId", memberId));
		VolleyUtil.getInstance(context).requestByPost(
				InterfaceUtil.RNA_URL,
				params, new OnVolleyResponseListener() {

					@Override
					public void onVolleyResponse(String response) {
						// Dismissed before parsing, so a JSONException below still leaves the
						// dialog closed, with only a stack trace and no toast.
						DialogUtil.cancelWaitDialog();
						try {

							Map<String, String> map = JsonParseUtil
									.getRealName(response);
							String getstatus = map.get("status");
							String msg = map.get("msg");

							// Any other status, for example "1" with a message, keeps the user on
							// this form with that message shown.
							if (getstatus.equals("0")) {
								Intent itIntent = new Intent(
										RealNameActivity.this,
										RealNaFinishActivity.class);
								startActivity(itIntent);
								finish();
							} else {
								Toast.makeText(context, "" + msg,
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onVolleyResponseError(int errorcode, String msg) {
						DialogUtil.cancelWaitDialog();
						Toast.makeText(context, "实名认证失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Checks run in a fixed order and the first failure wins: empty name, non-Chinese name,
	 * malformed first ID, empty re-entry, then mismatch. For example, a valid name and ID with an
	 * empty second field get the re-enter prompt. An invalid first ID is reported even when the
	 * second field is empty.
	 */
	public void judge() {
		// Only an exactly empty name is caught here; whitespace-only text goes on to
		// checkNameChese.
		if (editText_realname_username.getText().toString().equals("")) {
			Toast.makeText(context, "请输入真实姓名",
					Toast.LENGTH_SHORT).show();
		} else {
			if (ValidateUtil.checkNameChese(editText_realname_username
					.getText().toString()) == true) {
				if (ValidateUtil.isIDNumber(""
						+ editText_realname_idNo.getText().toString()) == true) {
					if (editText_realname_reidNo.getText().toString()
							.equals("")) {
						Toast.makeText(context, "请再次输入身份证号",
								Toast.LENGTH_SHORT).show();
					} else {
						// Exact string comparison, so a trailing space or a letter in a different
						// case in either field counts as a mismatch.
						if (editText_realname_idNo.getText().toString()
								.equals(""
										+ editText_realname_reidNo.getText()
												.toString())) {
							getIDcardJson();
						} else {
							Toast.makeText(context,
									"身份证号不一致", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(context, "请输入正确的身份证号",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请输入中文名字",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
