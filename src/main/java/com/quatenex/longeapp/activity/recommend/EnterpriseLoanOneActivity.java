/*
 * First of three screens that collect an enterprise loan application. The user enters a name,
 * phone, amount and period, which are required, plus an optional legal-person name and
 * organization code. Pressing next runs the checks in a fixed order and shows a toast for the
 * first one that fails. If all pass, the values go into an EnterpriseLoanApplyData, which is sent
 * to EnterpriseLoanTwoActivity as a serializable extra. The back icon only finishes the screen.
 */
package com.quatenex.longeapp.activity.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.entity.EnterpriseLoanApplyData;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ValidateUtil;

/**
 * 推荐贷款 企业贷款申请(一)
 */
public class EnterpriseLoanOneActivity extends BaseActivity {

    private ImageView ivBack;
    private Button btnNextStep;

    private EditText etElName;
    private EditText etElPhone;
    private EditText etElAmount;
    private EditText etElTime;
    private EditText etElCorporate;
    private EditText etElCode;

    /**
     * Extra key for handing the data object to step two, which reads it with this same constant,
     * so both sides always match.
     */
    public static final String INTENT_EL_ONE_DATA = "intent_el_one_data";
    /**
     * Most recently created instance, set in onCreate and never reset here; exit() uses it so
     * other classes can close this screen without holding a reference.
     */
    private static EnterpriseLoanOneActivity instance;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_loan_one);

        instance = this;

        initView();
    }

    public static void exit() {
        if (instance != null) {
            instance.finish();
        }
    }

    /**
     * Must run after setContentView, since every lookup resolves against that layout; both
     * clickable views share one listener that dispatches on view id.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back_eloa);
        btnNextStep = (Button) findViewById(R.id.btn_next_step);
        etElName = (EditText) findViewById(R.id.et_el_name);
        etElPhone = (EditText) findViewById(R.id.et_el_phone);
        etElAmount = (EditText) findViewById(R.id.et_el_amount);
        etElTime = (EditText) findViewById(R.id.et_el_time);
        etElCorporate = (EditText) findViewById(R.id.et_el_corporate);
        etElCode = (EditText) findViewById(R.id.et_el_code);


        ivBack.setOnClickListener(clickListener);
        btnNextStep.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back_eloa:
                    finish();
                    break;
                case R.id.btn_next_step:
                    btnNextStepValidation();
                    break;
            }
        }
    };

    /**
     * Only the first failing check is reported, so the user fixes one field per press.
     */
    private void btnNextStepValidation() {
        String name = etElName.getText().toString();
        String phone = etElPhone.getText().toString();
        String amount = etElAmount.getText().toString();
        String time = etElTime.getText().toString();
        String corporate = etElCorporate.getText().toString();
        String code = etElCode.getText().toString();

        // The four required fields are checked for emptiness first, which also keeps the later
        // parsing of amount and time away from empty text.
        if (StringUtil.isStrNull(name) || StringUtil.isStrNull(phone) || StringUtil.isStrNull(amount)
                || StringUtil.isStrNull(time)) {
            ToastUtil.showToast(EnterpriseLoanOneActivity.this, "信息填写不完整（*为必填）", true);
        } else {
            // A limit of 20 from getStrLengthByEN is reported as 10 Chinese characters; the
            // corporate limit of 40 below is likewise reported as 20.
            if (StringUtil.getStrLengthByEN(name) > 20) {
                ToastUtil.showToast(EnterpriseLoanOneActivity.this, "企业名称超出10个汉字", true);
            } else if (StringUtil.getStrLengthByEN(phone) > 15) {
                ToastUtil.showToast(EnterpriseLoanOneActivity.this, "电话超出15位", true);
            } else if (!ValidateUtil.isMobilePhoneNumber(phone) && !ValidateUtil.isFixedPhoneNumber(phone)) {
                ToastUtil.showToast(EnterpriseLoanOneActivity.this, "不是电话号码", true);
            } else if (StringUtil.getStrLengthByEN(amount) > 10) {
                ToastUtil.showToast(EnterpriseLoanOneActivity.this, "金额超出10位", true);
            } else if (StringUtil.getStrLengthByEN(time) > 10) {
                ToastUtil.showToast(EnterpriseLoanOneActivity.this, "时间超出10位", true);
            } else if (Long.parseLong(time) > Integer.MAX_VALUE) {
                ToastUtil.showToast(EnterpriseLoanOneActivity.this, "时间超出范围", true);
            } else if (StringUtil.getStrLengthByEN(corporate) > 40) {
                ToastUtil.showToast(EnterpriseLoanOneActivity.this, "企业法人超出20个汉字", true);
            } else if (StringUtil.getStrLengthByEN(code) > 15) {
                ToastUtil.showToast(EnterpriseLoanOneActivity.this, "组织机构代码超出15位", true);
            } else {
                // 到下一步
                EnterpriseLoanApplyData elad = new EnterpriseLoanApplyData();
                // Values are parsed only after every check has passed; amount stays a long because
                // ten digits can exceed the int range.
                elad.setEnterpriseName(name);
                elad.setEnterprisePhone(phone);
                elad.setAmount(Long.parseLong(amount));
                elad.setPeriod(Integer.parseInt(time));
                // Optional fields are set only when filled in, leaving the object's defaults
                // otherwise.
                if (!StringUtil.isStrNull(corporate)) {
                    elad.setLegalPersonName(corporate);
                }
                if (!StringUtil.isStrNull(code)) {
                    elad.setOrganizationID(code);
                }

                Intent intent = new Intent(EnterpriseLoanOneActivity.this, EnterpriseLoanTwoActivity.class);
                intent.putExtra(INTENT_EL_ONE_DATA, elad);

                // This screen is not finished, so it stays beneath step two on the back stack.
                startActivity(intent);
            }
        }
    }

}
