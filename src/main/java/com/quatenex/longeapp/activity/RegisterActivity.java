/*
 * Runs a phone sign-up screen in two request chains. A locally drawn picture code gates the
 * SMS-code request: onClick calls getVerifyjson, and on success gettime starts a countdown. The
 * finish button runs onClick, then verify's local checks, then a server check of the SMS code, and
 * only then register. The checkbox and finish handlers share the xieyi counter, which tracks
 * agreement by its parity. realCodeStr holds the text of the picture currently shown, and a
 * successful registration stores the member id and hands over to RegisterFinishActivity.
 */
package com.quatenex.longeapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.ImageCodeUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.SPUtil;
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

public class RegisterActivity  extends BaseActivity implements View.OnClickListener {
    /** 密码编辑框 */
	private EditText editText_zhuce_password;
    /** 手机号码编辑框 */
	private EditText editText_zhuce_phoneNumber;
    /** 确认密码编辑框 */
	private  EditText editText_zhuce_repassword;
    /** 完成按钮 */
	private Button btn_zhuce_finish;
    /** 获取验证码按钮 */
	private Button btn_yanzheng;
	/** 验证码编辑框 */
	private EditText editText_zhcue_yanzheng;
	/** 用户协议 */
	private TextView btn_xiyi;

	/**
	 * Set to this activity in init and used for every toast, dialog, intent and VolleyUtil call
	 * here.
	 */
	Context context;
	/** 图形验证码编辑框 */
	private EditText editText_img_yanzheng;
	/** 图形验证码图片 */
	private ImageView img_code;
	/** 返回按钮 */
	private ImageView btn_zhuce_back;
	/** 真正验证码 */
	private String realCodeStr;
	/** 推荐人编辑框 */
	private  EditText editText_zhuce_tuiguang;
	/**
	 * Parity counter for the agreement box: init raises it from 1 to 2 while checking the box, so
	 * even means agreed and each checkbox click flips it.
	 */
	int  xieyi=1;
	/** 协议复选框 */
	private CheckBox checkbox_zhuce_hetong;
	/**
	 * Index for verify's per-character password scan.
	 */
	int i;
	int it =1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuce);
		// Must follow setContentView, because init looks up views from the inflated layout.
		init();
	}

	/**
	 * 方法描述：初始化View
	 */
	private void init(){
		context=this;
		checkbox_zhuce_hetong =(CheckBox)findViewById(R.id.checkbox_zhuce_hetong);
		editText_zhuce_password = (EditText)findViewById(R.id.editText_zhuce_password);
		editText_zhuce_phoneNumber = (EditText)findViewById(R.id.editText_zhuce_phoneNumber);
		editText_zhuce_repassword = (EditText)findViewById(R.id.editText_zhuce_repassword);
		editText_zhuce_tuiguang=(EditText)findViewById(R.id.editText_zhuce_tuiguang);
		editText_zhcue_yanzheng=(EditText)findViewById(R.id.editText_zhcue_yanzheng);
		editText_img_yanzheng=(EditText)findViewById(R.id.editText_img_yanzheng);
		btn_zhuce_finish=(Button)findViewById(R.id.btn_zhcue_finish);
		btn_yanzheng=(Button)findViewById(R.id.btn_zhuce_yanzheng);
		btn_zhuce_back=(ImageView)findViewById(R.id.btn_zhuce_back);
		img_code=(ImageView)findViewById(R.id.img_code);
		btn_xiyi=(TextView)findViewById(R.id.btn_xiyi);
		// Runs before any listener is attached, so realCodeStr is set before the SMS button can
		// compare against it.
		setImageAndStr();
		btn_zhuce_finish.setOnClickListener(this);
		btn_xiyi.setOnClickListener(this);
		btn_yanzheng.setOnClickListener(this);
		checkbox_zhuce_hetong.setOnClickListener(this);
		btn_zhuce_back.setOnClickListener(this);
		img_code.setOnClickListener(this);
		String str = "《陇e贷用户协议》";
		// Only the text inside the brackets is coloured: fstart is 1 and fend is 1 + 7 = 8, so
		// both bracket characters keep the default colour.
		int fstart =str.indexOf("陇e贷用户协议");
		int fend = fstart +"陇e贷用户协议".length();
		SpannableStringBuilder style=new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(Color.BLUE), fstart, fend,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		btn_xiyi.setText(style);
		// Starts the screen in the agreed state: box checked and xieyi moved to 2, which is even.
		checkbox_zhuce_hetong.setChecked(true);
		xieyi++;

	}
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.img_code:
			setImageAndStr();
			break;
		case R.id.btn_zhuce_back:
			finish();
			break;
		case R.id.btn_zhuce_yanzheng:
			String phoneNum=editText_zhuce_phoneNumber.getText().toString();
			if(ValidateUtil.isMobilePhoneNumber(phoneNum)) {
				// The comparison ignores case, so the picture code may be typed in either case.
				if (realCodeStr.equalsIgnoreCase(editText_img_yanzheng.getText().toString())) {
					getVerifyjson();
				}else{
					Toast.makeText(context, "请输入正确的本地验证码", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(context,"请输入正确手机号",Toast.LENGTH_LONG).show();
			}
			break;
		  case R.id.checkbox_zhuce_hetong:
			  // An even value means the box was checked and this click clears it, so the button
			  // greys out. For example, 2 becomes 3 (grey), and 3 becomes 4 (normal background).
			  if(xieyi%2==0){
				  btn_zhuce_finish.setBackgroundResource(R.drawable.hui);
				  xieyi++;
			  }else{
				  btn_zhuce_finish.setBackgroundResource(R.drawable.button_next);
				  xieyi++;
			  }
			  break;
		case R.id.btn_xiyi:
			Intent  it_btn_xieyiIntent=new Intent(context,ProtocolActivity.class);
			startActivity(it_btn_xieyiIntent);
			break;
		case R.id.btn_zhcue_finish:
			// An odd xieyi means the box is unchecked, so registration is blocked until it is
			// ticked again.
			if(xieyi%2!=0){
				Toast.makeText(context, "请先阅读相关协议",Toast.LENGTH_LONG).show();
			}else{
				verify();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 方法描述：设置图片验证码和真实验证码
	 */
	public void setImageAndStr(){
		// The bitmap is drawn first and the code read afterwards, so realCodeStr matches the
		// picture just shown.
		img_code.setImageBitmap(ImageCodeUtil.getInstance().createBitmap());
		realCodeStr = ImageCodeUtil.getInstance().getCode();
	}
	/**方法描述：从后台获取数据
	 *
	 */
	public void register(){
		// The wait dialog is closed in both the error and the response callbacks.
		DialogUtil.showWaitDialog(context);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile",editText_zhuce_phoneNumber.getText().toString()));
		// The password is taken from the confirmation field, which verify has already required to
		// equal the password field.
		params.add(new BasicNameValuePair("password",editText_zhuce_repassword.getText().toString()));
		params.add(new BasicNameValuePair("mCheckCode", editText_zhcue_yanzheng.getText().toString()));
		// The referral id is sent only when that field is not empty.
		if(!editText_zhuce_tuiguang.getText().toString().equals(""))
	    {params.add(new BasicNameValuePair("promotionId",editText_zhuce_tuiguang.getText().toString()));}
		VolleyUtil.getInstance(context).requestByPost(InterfaceUtil.REG_URL, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponseError(int status, String msg) {
				DialogUtil.cancelWaitDialog();
				Toast.makeText(context,"注册失败",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onVolleyResponse(String response) {
				DialogUtil.cancelWaitDialog();
				try {
					Map<String, String> map = JsonParseUtil.parseRegisterResult(response);
					String getstatus = map.get("status");
					String msg = map.get("msg");
					// Status "0" is success: the member id is stored, the finish screen opens, and
					// this activity closes so Back does not return to the form.
					if(getstatus.equals("0")){
						String memberId = map.get("memberId");
						//保存用户状态
						SPUtil.getInstance(context).setMemberId(memberId);
						Intent it=new Intent(RegisterActivity.this,RegisterFinishActivity.class);

						startActivity(it);
						finish();
					}else{
						Toast.makeText(context,""+msg,Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}
	/**
	 * 方法描述：从服务器获取验证码时提交参数
	 */
	public void getVerifyjson(){
		DialogUtil.showWaitDialog(context);
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("mobile",editText_zhuce_phoneNumber.getText().toString()));
		// The module value tells the server which SMS flow this code belongs to.
		params1.add(new BasicNameValuePair("module","before.register.send.mCheckCode"));
		VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.FIND_SMS_CODE_URL, params1, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponseError(int status, String msg) {
				DialogUtil.cancelWaitDialog();
				Toast.makeText(context,"获取验证码失败",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onVolleyResponse(String response)
			{
				DialogUtil.cancelWaitDialog();
				try {
					Map<String,String> data = JsonParseUtil.parseCaptcha(response);
					String status = data.get("status");
					// The countdown starts only after the server confirms, so a failed request
					// leaves the button usable.
					if (status.equals("0")){//0表示获取成功了
			                gettime();
					}else{

						Toast.makeText(context,"获取验证码失败",Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}
	/**
	 * 方法描述：对验证码进行60秒的计时并且不能重复点击按钮
	 */
	public void gettime(){
		btn_yanzheng.setBackgroundResource(R.drawable.hui);
		// Builds the countdown on btn_yanzheng with "后重新获取" as its label suffix and a count of 60;
		// the finish listener restores the "重新获取" text and the normal background.
		TimeCountUtil helper = new TimeCountUtil(btn_yanzheng,"后重新获取",60, 1);
		helper.setOnFinishListener(new TimeCountUtil.OnFinishListener() {
			@Override
			public void finish() {
				btn_yanzheng.setText("重新获取");
				btn_yanzheng.setBackgroundResource(R.drawable.button_next);
			}
		});

		helper.start();
	}
	/**
	 * 方法描述：对是否满足输入条件进行验证
	 */
public void verify()
  {
	  // The checks run in a fixed order, and the first failure shows a toast and stops. The order
	  // is phone, SMS code present, password present, length at least 6, confirmation present,
	  // match, checkNameChese false, then no Chinese character. For example, "abc12" stops at
	  // "密码长度过短".
	  String phoneNum = editText_zhuce_phoneNumber.getText().toString();
	    /** 调用ValidateUtil中的方法进行判断 */
	    if (ValidateUtil.isMobilePhoneNumber(phoneNum)) {
	    	if(editText_zhcue_yanzheng.getText().toString().equals("")){
	    		Toast.makeText(context, "请输入短信验证码",Toast.LENGTH_SHORT).show();
	    	}else {
	    		if (editText_zhuce_password.getText().toString().equals("")) {
			    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
		      } else {
				String password = editText_zhuce_password.getText().toString();
		    	if(password.length()>=6){
			     if (editText_zhuce_repassword.getText().toString().equals("")) {
					Toast.makeText(context, "请输入确认密码", Toast.LENGTH_SHORT).show();
			     } else {
			     String password2 = editText_zhuce_password.getText().toString();
				 String password3=editText_zhuce_repassword.getText().toString(); // 确认密码
				  if (password2.equals(""+password3)) {
					  if (ValidateUtil.checkNameChese(editText_zhuce_password.getText().toString())==false) {
						  String tem=editText_zhuce_password.getText().toString();
						  // Because the length is at least 6, the loop always runs, and the
						  // validation request is sent once, at the last index, only if no
						  // character was Chinese.
						  for(i=0;i<tem.length();i++){
							  char cha =tem.charAt(i);
							  if(ValidateUtil.isChinese(cha)){
								  Toast.makeText(context, "密码含非法字符",Toast.LENGTH_SHORT).show();
								  return;
							  }
							  if(i==(tem.length()-1)){
								  List<NameValuePair> params = new ArrayList<NameValuePair>();
								  params.add(new BasicNameValuePair("mobile",editText_zhuce_phoneNumber.getText().toString()));
								  params.add(new BasicNameValuePair("mCheckCode",editText_zhcue_yanzheng.getText().toString()));
								  // No wait dialog is shown for this request; register opens its
								  // own once the code is accepted.
								  VolleyUtil. getInstance(context).requestByGet(InterfaceUtil.VALIDATE_SMS_CODE_URL, params, new OnVolleyResponseListener() {
									  @Override
									  public void onVolleyResponseError(int status, String msg) {

									  }

									  @Override
									  public void onVolleyResponse(String response) {
										  Map<String, String> data = JsonParseUtil.parseBooleanJson(response);
										  String status = data.get("status");
										  // Status "0" moves on to register; any other status
										  // shows the server's msg text.
										  if (status.equals("0")){//0表示验证成功
											  register();
										  }else{
											  //如果验证码不对的话
											  ToastUtil.showToast(context, data.get("msg"), true);
										  }
									  }
								  });
							  }
						  }
				  } else {
				    Toast.makeText(context, "密码含非法字符",Toast.LENGTH_SHORT).show();
			      }
				 } else {
					 Toast.makeText(context, "密码输入不一致",Toast.LENGTH_SHORT).show();
				  }
		        }
		    	}else{
		    		Toast.makeText(context, "密码长度过短",Toast.LENGTH_SHORT).show();
		    	}
		      }
	        }
	    } else {
	    	// Reached only when the phone number fails ValidateUtil.isMobilePhoneNumber, so none
	    	// of the later checks run.
	    	Toast.makeText(context, "请输入正确手机号", Toast.LENGTH_SHORT).show();
	    }
   }
}
