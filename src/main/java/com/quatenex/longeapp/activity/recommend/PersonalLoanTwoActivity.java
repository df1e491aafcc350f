/*
 * Second step of the personal loan application. It takes the applicant data passed from the first
 * step, adds the loan purpose, the guarantee description and the checked guarantee categories, and
 * posts everything to the personal borrow endpoint through VolleyUtil. Both text fields are
 * length-checked before any request is sent. When the server reports success, the success screen
 * opens; otherwise the server's message is shown as a toast. A static reference to the current
 * screen lets other classes close it through exit().
 */
package com.quatenex.longeapp.activity.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.entity.PersonalLoanApplyData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PersonalLoanTwoActivity extends BaseActivity{
	/**
	 * Set in onCreate to the most recently created screen, so the static exit() can finish it; the
	 * callbacks in btnSubmitValidation also use it as the toast Context.
	 */
	private static PersonalLoanTwoActivity instance;
	private ImageView ivBack;
	private Button btnSubmit;
	
	private EditText etPlPurpose;	//借款用途
	private EditText etPlGuarantee;	//担保措施描述

	private CheckBox cbPlXy;	//信用
	private CheckBox cbPlDc;	//动产
	private CheckBox cbPlBdc;	//不动产
	private CheckBox cbPlCh;	//存货
	private CheckBox cbPlYszk;	//应收账款
	private CheckBox cbPlQldy;	//权利质押
	private CheckBox cbPlQt;	//其他
	
	/**
	 * Applicant data from the first step; submitting reads the name, phone, amount, term,
	 * occupation and income from here.
	 */
	private PersonalLoanApplyData plaData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_loan_two);
		instance = this;
		// The launching intent is expected to carry this extra, because btnSubmitValidation
		// dereferences plaData without a null check.
		plaData = (PersonalLoanApplyData) getIntent().getSerializableExtra(PersonalLoanOneActivity.INTENT_PL_ONE_DATA);
		initView();
	}
	
	/**
	 * 关闭页面接口
	 */
	public static void exit(){
		if(instance != null){
			instance.finish();
		}
	}
	
	/**
	 * 初始化页面控件
	 */
	private void initView(){
		
		ivBack = (ImageView) findViewById(R.id.iv_back_plta);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		
		etPlPurpose = (EditText) findViewById(R.id.et_pl_purpose);
		etPlGuarantee = (EditText) findViewById(R.id.et_pl_guarantee);
		
		cbPlXy = (CheckBox) findViewById(R.id.cb_pl_xy);
		cbPlDc = (CheckBox) findViewById(R.id.cb_pl_dc);
		cbPlBdc = (CheckBox) findViewById(R.id.cb_pl_bdc);
		cbPlCh = (CheckBox) findViewById(R.id.cb_pl_ch);
		cbPlYszk = (CheckBox) findViewById(R.id.cb_pl_yszk);
		cbPlQldy = (CheckBox) findViewById(R.id.cb_pl_qldy);
		cbPlQt = (CheckBox) findViewById(R.id.cb_pl_qt);
		
		ivBack.setOnClickListener(clickListener);
		btnSubmit.setOnClickListener(clickListener);
		
	}
	
	/**
	 * One listener serves both the back icon and the submit button, dispatching on the clicked
	 * view's id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back_plta:
				finish();
				break;
			case R.id.btn_submit:
				btnSubmitValidation();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 提交个人贷款申请
	 */
	private void btnSubmitValidation(){
		String pPurpose = etPlPurpose.getText().toString();
		String pGuarantee = etPlGuarantee.getText().toString();
		String safeguard = getSafeguard();
		
		// Length is measured with StringUtil.getStrLengthByEN, not String.length(); the toast text
		// equates the 400 limit with 200 Chinese characters. The method stops at the first field
		// that is too long, and nothing is sent.
		if(StringUtil.getStrLengthByEN(pPurpose) > 400){
			ToastUtil.showToast(PersonalLoanTwoActivity.this, "借款用途描述超出200个汉字", true);
			return;
		}
		if(StringUtil.getStrLengthByEN(pGuarantee) > 400){
			ToastUtil.showToast(PersonalLoanTwoActivity.this, "担保措施描述超出200个汉字", true);
			return;
		}
		
		// Fields from here to the period type are always sent; each later one is added only when
		// it has a value, so the server never gets blank entries for them.
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(PersonalLoanTwoActivity.this).getMemberId()));
		params.add(new BasicNameValuePair("borrowName", plaData.getApName())); // 借款人姓名
		params.add(new BasicNameValuePair("mobile", plaData.getApPhone())); // 借款人手机号
		
		params.add(new BasicNameValuePair("borrowAmount", plaData.getLoanAmount() + "")); //申请金额
		params.add(new BasicNameValuePair("period", plaData.getLoanTimeLimit() + "")); // 借款期限
		// The period type is always sent as "2" from this screen, whatever the user entered.
		params.add(new BasicNameValuePair("periodType", "2")); // 期限类型
		if(!StringUtil.isStrNull(plaData.getOccupation())){
			params.add(new BasicNameValuePair("occupation", plaData.getOccupation())); //职业
		}
		// A yearly income of 0 counts as not entered, so familyIncome is left out.
		if(plaData.getYearIncome() != 0){
			params.add(new BasicNameValuePair("familyIncome", plaData.getYearIncome() + "")); //家庭年收入
		}
		
		if(!StringUtil.isStrNull(pPurpose)){
			params.add(new BasicNameValuePair("borrowReason", pPurpose)); //借款用途
		}
		if(!StringUtil.isStrNull(pGuarantee)){
			params.add(new BasicNameValuePair("safeguardDesc", pGuarantee)); // 担保措施描述
		}
		if(!StringUtil.isStrNull(safeguard)){
			params.add(new BasicNameValuePair("safeguard", safeguard)); // 担保类别
		}
		
		// The post is asynchronous: this method returns at once, and the result arrives in the
		// listener below.
		VolleyUtil.getInstance(instance)
		.requestByPost(InterfaceUtil.PERSONAL_BORROW_URL, params, new OnVolleyResponseListener() {
			
			@Override
			public void onVolleyResponseError(int code, String msg) {					
				ToastUtil.showToast(instance, "提交申请失败", true);
			}
			
			@Override
			public void onVolleyResponse(String json) {
				// A status of "0" opens the success screen and any other status shows the server's
				// msg. This screen is not finished in either case.
				Map<String, String> map = JsonParseUtil.parseBooleanJson(json);
				if(map.get("status").equals("0")){
					Intent intent = new Intent(PersonalLoanTwoActivity.this, ApplySuccessActivity.class);	
					startActivity(intent);
				}else{
					ToastUtil.showToast(instance, map.get("msg"), true);
				}
			}
			
		});
	}
	
	
	/**
	 * Joins the labels of the checked guarantee boxes in fixed layout order, separated by commas.
	 * For example, checking credit and inventory gives "信用,存货". If no box is checked it returns
	 * "", which the caller treats as no category and does not send.
	 */
	private String getSafeguard(){
		List<String> mList = new ArrayList<String>();
		if(cbPlXy.isChecked()){mList.add("信用");}
		if(cbPlDc.isChecked()){mList.add("动产");}
		if(cbPlBdc.isChecked()){mList.add("不动产");}
		if(cbPlCh.isChecked()){mList.add("存货");}
		if(cbPlYszk.isChecked()){mList.add("应收账款");}
		if(cbPlQldy.isChecked()){mList.add("权利质押");}
		if(cbPlQt.isChecked()){mList.add("其他");}
		if(mList == null || mList.size() == 0){return "";}
		
		StringBuilder builder = new StringBuilder();
		for(int i=0; i<mList.size(); i++){
			builder.append(mList.get(i));
			// Adds a comma only between items. With two items, index 0 gets a comma and index 1
			// (size - 1) does not, so there is never a trailing comma.
			if(i<mList.size() - 1){
				builder.append(",");
			}
		}
		
		return builder.toString();
	}
}
