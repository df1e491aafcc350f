/*
 * First step of a personal loan application. The user enters a name, phone, amount and period,
 * which are required, plus an optional occupation and annual income. Pressing next checks them in
 * a fixed order and shows a toast for the first one that fails; otherwise it builds a
 * PersonalLoanApplyData and sends it to PersonalLoanTwoActivity under INTENT_PL_ONE_DATA. The
 * layout, checks and static-instance handling follow the enterprise step one, with occupation and
 * income in place of legal person and organization code.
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
import com.quatenex.longeapp.entity.PersonalLoanApplyData;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ValidateUtil;

/**
 * 推荐贷款 个人贷款申请(一)
 */
public class PersonalLoanOneActivity extends BaseActivity {

    private ImageView ivBack;
    private Button btnNextStep;

    private EditText etPlName;
    private EditText etPlPhone;
    private EditText etPlAmount;
    private EditText etPlTime;
    private EditText etPlOccupation;
    private EditText etPlIncome;

    /**
     * Extra key the next step uses to read the data object back.
     */
    public static final String INTENT_PL_ONE_DATA = "intent_pl_one_data";
    /**
     * Most recent instance, set in onCreate; exit() finishes it so other classes can close this
     * screen.
     */
    private static PersonalLoanOneActivity instance;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_loan_one);

        instance = this;

        initView();
    }

    public static void exit() {
        if (instance != null) {
            instance.finish();
        }
    }

    /**
     * Runs after setContentView so the view lookups resolve; the back icon and next button share
     * one click listener.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back_ploa);
        btnNextStep = (Button) findViewById(R.id.btn_next_step);
        etPlName = (EditText) findViewById(R.id.et_pl_name);
        etPlPhone = (EditText) findViewById(R.id.et_pl_phone);
        etPlAmount = (EditText) findViewById(R.id.et_pl_amount);
        etPlTime = (EditText) findViewById(R.id.et_pl_time);
        etPlOccupation = (EditText) findViewById(R.id.et_pl_occupation);
        etPlIncome = (EditText) findViewById(R.id.et_pl_income);

        ivBack.setOnClickListener(clickListener);
        btnNextStep.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back_ploa:
                    finish();
                    break;
                case R.id.btn_next_step:
                    btnNextStepValidation();
                    break;
            }
        }
    };

    /**
     * Stops at the first failing check, so only one problem is reported per press.
     */
    private void btnNextStepValidation() {
        String name = etPlName.getText().toString();
        String phone = etPlPhone.getText().toString();
        String amount = etPlAmount.getText().toString();
        String time = etPlTime.getText().toString();
        String occupation = etPlOccupation.getText().toString();
        String income = etPlIncome.getText().toString();

        // Required fields are checked first, which also keeps the later parsing of amount and time
        // away from empty text.
        if (StringUtil.isStrNull(name) || StringUtil.isStrNull(phone) || StringUtil.isStrNull(amount)
                || StringUtil.isStrNull(time)) {
            ToastUtil.showToast(PersonalLoanOneActivity.this, "信息填写不完整（*为必填）", true);
        } else {
            // A limit of 20 from getStrLengthByEN is reported as 10 Chinese characters, and
            // occupation's 40 is likewise reported as 20.
            if (StringUtil.getStrLengthByEN(name) > 20) {
                ToastUtil.showToast(PersonalLoanOneActivity.this, "姓名超出10个汉字", true);
            } else if (StringUtil.getStrLengthByEN(phone) > 15) {
                ToastUtil.showToast(PersonalLoanOneActivity.this, "电话超出15位", true);
            } else if (!ValidateUtil.isMobilePhoneNumber(phone) && !ValidateUtil.isFixedPhoneNumber(phone)) {
                ToastUtil.showToast(PersonalLoanOneActivity.this, "不是电话号码", true);
            } else if (StringUtil.getStrLengthByEN(amount) > 10) {
                ToastUtil.showToast(PersonalLoanOneActivity.this, "金额超出10位", true);
            } else if (StringUtil.getStrLengthByEN(time) > 10) {
                ToastUtil.showToast(PersonalLoanOneActivity.this, "时间超出10位", true);
            } else if (Long.parseLong(time) > Integer.MAX_VALUE) {
                ToastUtil.showToast(PersonalLoanOneActivity.this, "时间超出范围", true);
            } else if (StringUtil.getStrLengthByEN(occupation) > 40) {
                ToastUtil.showToast(PersonalLoanOneActivity.this, "职业超出20个汉字", true);
            } else if (StringUtil.getStrLengthByEN(income) > 10) {
                ToastUtil.showToast(PersonalLoanOneActivity.this, "年收入超出10位", true);
            } else {
                // 到下一步
                PersonalLoanApplyData plad = new PersonalLoanApplyData();
                plad.setApName(name);
                plad.setApPhone(phone);
                // Amount is kept as a long since ten digits may exceed the int range; the period
                // was range-checked above and fits an int.
                plad.setLoanAmount(Long.parseLong(amount));
                plad.setLoanTimeLimit(Integer.parseInt(time));
                // Optional fields are set only when filled in, leaving the object's defaults
                // otherwise.
                if (!StringUtil.isStrNull(occupation)) {
                    plad.setOccupation(occupation);
                }
                if (!StringUtil.isStrNull(income)) {
                    // Income is parsed only when present; the ten-character limit above keeps a
                    // digit string within the long range.
                    long yearIncome = Long.parseLong(income);
                    plad.setYearIncome(yearIncome);
                }

                Intent intent = new Intent(PersonalLoanOneActivity.this, PersonalLoanTwoActivity.class);
                intent.putExtra(INTENT_PL_ONE_DATA, plad);

                startActivity(intent);
            }
        }
    }

}
