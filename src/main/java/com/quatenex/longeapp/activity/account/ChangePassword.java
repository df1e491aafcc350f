/*
 * Lets a member change their password. savePasw checks the three text fields on the device, and
 * only when they pass does getjson post the old password, the new password and the stored member
 * id to the password-update endpoint. When the reply's status is "0", the reply's member id is
 * written back to SPUtil, the PassworDalterWin screen opens and this one finishes; otherwise the
 * server's msg is shown as a toast. The member id is read from SPUtil once in init and reused for
 * the request.
 */
package com.quatenex.longeapp.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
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

/**
 * 改变密码
 */
public class ChangePassword extends BaseActivity{

	private EditText editText_oldpsw;
	private EditText editText_repassword;
	private EditText editText_password;
	private Button button;
	private ImageView bk_btn;
	private String memberId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		init();
	}

	private void init() {
		button = (Button) findViewById(R.id.btn_change_pws);
		editText_oldpsw = (EditText) findViewById(R.id.editText_oldpsw);
		editText_repassword = (EditText) findViewById(R.id.editText_repassword);
		editText_password = (EditText) findViewById(R.id.editText_password);
		bk_btn = (ImageView) findViewById(R.id.btn_changepsw_back);
		// Cached once here and sent by getjson, so a change made in SPUtil after the screen opens
		// is not picked up.
		memberId=SPUtil.getInstance(this).getMemberId();
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				savePasw();
			}
		});
		bk_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	

	public void getjson(){
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("oldPwd", editText_oldpsw.getText().toString()));
		params1.add(new BasicNameValuePair("newPwd", editText_password.getText().toString()));
		params1.add(new BasicNameValuePair("memberId", memberId));
		
		VolleyUtil vu= VolleyUtil.getInstance(this);
		vu.requestByPost(InterfaceUtil.UPDATE_PSW_URL, params1, new OnVolleyResponseListener() {
			
			@Override
			public void onVolleyResponse(String response) {
				
					try {
					Map<String,String>	map = JsonParseUtil.xiugaipsw(response);
					String status = map.get("status");
					
					String msg = map.get("msg");
					// Success path; the local memberId below shadows the field and comes from the
					// server reply, not from the cached value.
					if(status.equals("0")){
					String	memberId = map.get("memberId");
					SPUtil.getInstance(ChangePassword.this).setMemberId(memberId);
						Intent intent = new Intent(ChangePassword.this,PassworDalterWin.class);
						startActivity(intent);
						finish();
					}else{
					Toast.makeText(ChangePassword.this, ""+msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onVolleyResponseError(int statusCode, String statusContent) {
				
			}
		});
	}
	/**
	 * 保存密码
	 */
	public void savePasw() {
		if(editText_oldpsw.getText().toString().equals("")){
			Toast.makeText(ChangePassword.this, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The length checks reject only 1 to 5 characters, because an empty old password is
		// already caught above; for example "abc12" (5) is rejected while "abc123" (6) passes.
		if(editText_oldpsw.getText().length()>0&&editText_oldpsw.getText().length()<6){
			Toast.makeText(ChangePassword.this,"旧密码位数过短",Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(editText_password.getText().length()>0&&editText_password.getText().length()<6){
			Toast.makeText(ChangePassword.this,"新密码位数过短",Toast.LENGTH_SHORT).show();
			return;
		}
		// The new and repeat texts must match exactly. An empty new password that matches an empty
		// repeat passes every check above, and the loop below then runs zero times, so no request
		// is sent.
		if(editText_password.getText().toString().equals(""+editText_repassword.getText().toString())){
		String pwd=editText_password.getText().toString();
		 for (int i = 0; i < pwd.length(); i++) {
	           if (ValidateUtil.isChinese(pwd.charAt(i))){
	         	  Toast.makeText(ChangePassword.this,"密码含非法字符",Toast.LENGTH_SHORT).show();
		          return;
	          }
	           // getjson runs only on the last character, after every earlier character has passed
	           // the isChinese check; for "abc123" it fires at i = 5.
	           if(i==pwd.length()-1){
	        	   getjson();
	           }
	        }
		}else{
			Toast.makeText(ChangePassword.this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
		}	
	}
}
