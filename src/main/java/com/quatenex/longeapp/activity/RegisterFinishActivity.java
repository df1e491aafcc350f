/*
 * Confirmation screen opened after a successful registration. The login button just closes it. The
 * real-name button starts RealNameActivity and then finishes this screen, so leaving that activity
 * does not return here.
 */
package com.quatenex.longeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatenex.longeapp.R;

public class RegisterFinishActivity extends BaseActivity implements View.OnClickListener {
       /**
     * 用户登陆按钮
     */
    private Button btn_registerfinish_login;
	/** 实名认证 */
	private Button btn_registerfinish_realname	;
	/** 返回按钮 */
	private ImageView btn_realfinish_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_finish);
		init();
	}


	private void init(){
		btn_registerfinish_login=(Button)findViewById(R.id.btn_registerfinish_login);
		btn_registerfinish_login.setOnClickListener(this);
		btn_registerfinish_realname=(Button)findViewById(R.id.btn_registerfinish_realname);
		btn_registerfinish_realname.setOnClickListener(this);

	}
	@Override
    public void onClick(View arg0){
		switch(arg0.getId()){
		       case R.id.btn_registerfinish_login:
			       finish();
			       break;
		       case R.id.btn_registerfinish_realname:
			       startActivity(new Intent(this, RealNameActivity.class));
			       finish();
			       break;
               default:
	        	   break;
           }
       }
}
