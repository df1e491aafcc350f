/*
 * Second step of the enterprise loan application, collecting optional figures: registered capital,
 * asset scale, annual sales and profit years. It takes the EnterpriseLoanApplyData from step one
 * and length- and range-checks the entries. Only the non-empty ones are set on that same object,
 * which is then forwarded to EnterpriseLoanThreeActivity under INTENT_EL_TWO_DATA.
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

/**
 * 推荐贷款 企业贷款申请(二)
 */
public class EnterpriseLoanTwoActivity extends BaseActivity {

    private ImageView ivBack;
    private Button btnNextStep;

    private EditText etElCapital;
    private EditText etElScale;
    private EditText etElSale;
    private EditText etElProfit;

    /**
     * Data object from step one; this screen adds its own fields to it and hands it on.
     */
    private EnterpriseLoanApplyData elad;

    /**
     * Extra key that EnterpriseLoanThreeActivity reads the data object back with.
     */
    public static final String INTENT_EL_TWO_DATA = "intent_el_two_data";
    private static EnterpriseLoanTwoActivity instance;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_loan_two);

        instance = this;

        // Reads step one's key, so this screen expects to be started by EnterpriseLoanOneActivity.
        elad = (EnterpriseLoanApplyData) getIntent().getSerializableExtra(EnterpriseLoanOneActivity.INTENT_EL_ONE_DATA);

        initView();
    }

    public static void exit() {
        if (instance != null) {
            instance.finish();
        }
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back_elta);
        btnNextStep = (Button) findViewById(R.id.btn_next_step);
        etElCapital = (EditText) findViewById(R.id.et_el_capital);
        etElScale = (EditText) findViewById(R.id.et_el_scale);
        etElSale = (EditText) findViewById(R.id.et_el_sale);
        etElProfit = (EditText) findViewById(R.id.et_el_profit);

        ivBack.setOnClickListener(clickListener);
        btnNextStep.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back_elta:
                    finish();
                    break;
                case R.id.btn_next_step:
                    btnNextStepValidation();
                    break;
            }
        }
    };

    /**
     * Every field is optional, so unlike step one there is no required-field check, and each
     * length limit of 10 is checked before any parsing.
     */
    private void btnNextStepValidation() {
        String capital = etElCapital.getText().toString();
        String scale = etElScale.getText().toString();
        String sale = etElSale.getText().toString();
        String profit = etElProfit.getText().toString();

        if (StringUtil.getStrLengthByEN(capital) > 10) {
            ToastUtil.showToast(EnterpriseLoanTwoActivity.this, "注册资金超出10位", true);
        } else if (StringUtil.getStrLengthByEN(scale) > 10) {
            ToastUtil.showToast(EnterpriseLoanTwoActivity.this, "资产规模超出10位", true);
        } else if (StringUtil.getStrLengthByEN(sale) > 10) {
            ToastUtil.showToast(EnterpriseLoanTwoActivity.this, "销售规模超出10位", true);
        } else if (StringUtil.getStrLengthByEN(profit) > 10) {
            ToastUtil.showToast(EnterpriseLoanTwoActivity.this, "盈利年限超出10位", true);
        } else if (!StringUtil.isStrNull(profit) && Long.parseLong(profit) > Integer.MAX_VALUE) {
            ToastUtil.showToast(EnterpriseLoanTwoActivity.this, "盈利年限超出范围", true);
        } else {
            // Empty fields leave the object's values untouched; step three treats a zero in these
            // as not entered.
            if (!StringUtil.isStrNull(capital)) {
                elad.setRegisterMoney(Long.parseLong(capital));
            }
            if (!StringUtil.isStrNull(scale)) {
                elad.setAssetMoney(Long.parseLong(scale));
            }
            if (!StringUtil.isStrNull(sale)) {
                elad.setYearIncomeMoney(Long.parseLong(sale));
            }
            if (!StringUtil.isStrNull(profit)) {
                elad.setProfitYear(Integer.parseInt(profit));
            }

            Intent intent = new Intent(EnterpriseLoanTwoActivity.this, EnterpriseLoanThreeActivity.class);
            intent.putExtra(INTENT_EL_TWO_DATA, elad);
            startActivity(intent);
        }
    }

}
