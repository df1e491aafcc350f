/*
 * Final screen of the enterprise loan application. It receives the EnterpriseLoanApplyData built
 * by the two earlier steps and adds a purpose text, a guarantee text and the checked collateral
 * types. Everything is posted as form parameters to the company-borrow endpoint: step one's
 * required values are always sent, and optional ones only when present. A reply with status "0"
 * opens ApplySuccessActivity, any other status shows the server's msg, and a request error shows a
 * fixed failure toast.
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
import com.quatenex.longeapp.entity.EnterpriseLoanApplyData;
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

/**
 * 推荐贷款 企业贷款申请(三)
 */
public class EnterpriseLoanThreeActivity extends BaseActivity {

    private ImageView ivBack;
    private Button btnSubmit;

    private EditText etElPurpose;
    private EditText etElGuarantee;

    private CheckBox cbElDc;
    private CheckBox cbElBdc;
    private CheckBox cbElCh;
    private CheckBox cbElYszk;
    private CheckBox cbElQldy;
    private CheckBox cbElQt;

    /**
     * Data carried over from step two; it is read once in onCreate and after that only read from.
     */
    private EnterpriseLoanApplyData elad;

    /**
     * Most recently created instance; besides being finished by exit(), it is passed to
     * VolleyUtil.getInstance and used as the toast context for server messages.
     */
    private static EnterpriseLoanThreeActivity instance;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_loan_three);

        instance = this;

        // The key must match the one step two writes with, so this screen depends on having been
        // started from EnterpriseLoanTwoActivity.
        elad = (EnterpriseLoanApplyData) getIntent().getSerializableExtra(EnterpriseLoanTwoActivity.INTENT_EL_TWO_DATA);

        initView();
    }

    public static void exit() {
        if (instance != null) {
            instance.finish();
        }
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back_eltha);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        etElPurpose = (EditText) findViewById(R.id.et_el_purpose);
        etElGuarantee = (EditText) findViewById(R.id.et_el_guarantee);
        cbElDc = (CheckBox) findViewById(R.id.cb_el_dc);
        cbElBdc = (CheckBox) findViewById(R.id.cb_el_bdc);
        cbElCh = (CheckBox) findViewById(R.id.cb_el_ch);
        cbElYszk = (CheckBox) findViewById(R.id.cb_el_yszk);
        cbElQldy = (CheckBox) findViewById(R.id.cb_el_qldy);
        cbElQt = (CheckBox) findViewById(R.id.cb_el_qt);

        ivBack.setOnClickListener(clickListener);
        btnSubmit.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back_eltha:
                    finish();
                    break;
                case R.id.btn_submit:
                    btnSubmitValidation();
                    break;
            }
        }
    };

    /**
     * Both text fields are optional and only length-checked; a limit of 400 from getStrLengthByEN
     * is reported as 200 Chinese characters.
     */
    private void btnSubmitValidation() {
        String purpose = etElPurpose.getText().toString();
        String guarantee = etElGuarantee.getText().toString();
        String safeguard = getSafeguard();

        if (StringUtil.getStrLengthByEN(purpose) > 400) {
            ToastUtil.showToast(EnterpriseLoanThreeActivity.this, "借款用途描述超出200个汉字", true);
        } else if (StringUtil.getStrLengthByEN(guarantee) > 400) {
            ToastUtil.showToast(EnterpriseLoanThreeActivity.this, "担保措施描述超出200个汉字", true);
        } else {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // The member id comes from the value stored through SPUtil, not from any field on
            // these screens.
            params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(EnterpriseLoanThreeActivity.this).getMemberId()));
            params.add(new BasicNameValuePair("companyNm", elad.getEnterpriseName()));
            params.add(new BasicNameValuePair("mobile", elad.getEnterprisePhone()));
            // Numbers are turned into text by string concatenation, e.g. an amount of 500000
            // becomes "500000".
            params.add(new BasicNameValuePair("borrowAmount", elad.getAmount() + ""));
            params.add(new BasicNameValuePair("period", elad.getPeriod() + ""));
            // periodType is always sent as the fixed value "2".
            params.add(new BasicNameValuePair("periodType", "2"));
            if (!StringUtil.isStrNull(elad.getLegalPersonName())) {
                params.add(new BasicNameValuePair("legalRepresentative", elad.getLegalPersonName()));
            }
            if (!StringUtil.isStrNull(elad.getOrganizationID())) {
                params.add(new BasicNameValuePair("organizationCd", elad.getOrganizationID()));
            }
            // Step two calls these setters only for non-empty fields, and here a value of 0 counts
            // as not entered, so a typed 0 is left out as well.
            if (elad.getRegisterMoney() != 0) {
                params.add(new BasicNameValuePair("registeredCapital", elad.getRegisterMoney() + ""));
            }
            if (elad.getAssetMoney() != 0) {
                params.add(new BasicNameValuePair("totalAssets", elad.getAssetMoney() + ""));
            }
            if (elad.getYearIncomeMoney() != 0) {
                params.add(new BasicNameValuePair("annualSalesVolume", elad.getYearIncomeMoney() + ""));
            }
            if (elad.getProfitYear() != 0) {
                params.add(new BasicNameValuePair("operatingLife", elad.getProfitYear() + ""));
            }
            if (!StringUtil.isStrNull(purpose)) {
                params.add(new BasicNameValuePair("borrowReason", purpose));
            }
            if (!StringUtil.isStrNull(guarantee)) {
                params.add(new BasicNameValuePair("safeguardDesc", guarantee));
            }
            // An empty safeguard string means no box was checked, so the parameter is left out.
            if (!StringUtil.isStrNull(safeguard)) {
                params.add(new BasicNameValuePair("safeguard", safeguard));
            }

            // Posts the collected pairs to InterfaceUtil.COMPANY_BORROW_URL; the outcome is
            // handled only in the listener below.
            VolleyUtil.getInstance(instance)
                    .requestByPost(InterfaceUtil.COMPANY_BORROW_URL, params, new OnVolleyResponseListener() {
                        @Override
                        public void onVolleyResponseError(int statusCode, String error) {
                            ToastUtil.showToast(EnterpriseLoanThreeActivity.this, "提交申请失败", true);
                        }

                        @Override
                        public void onVolleyResponse(String result) {
                            Map<String, String> resultMap = JsonParseUtil.parseBooleanJson(result);
                            // Status "0" counts as success; the success screen opens on top
                            // without finishing this one.
                            if (resultMap.get("status").equals("0")) {
                                Intent intent = new Intent(EnterpriseLoanThreeActivity.this, ApplySuccessActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(EnterpriseLoanThreeActivity.instance, resultMap.get("msg"), true);
                            }
                        }
                    });
        }
    }

    /**
     * Joins the labels of the checked boxes in a fixed order with commas and no trailing comma:
     * checking the first and third boxes gives "动产,存货", and checking none returns an empty string.
     */
    private String getSafeguard() {
        List<String> safeguards = new ArrayList<String>();
        if (cbElDc.isChecked()) {
            safeguards.add("动产");
        }
        if (cbElBdc.isChecked()) {
            safeguards.add("不动产");
        }
        if (cbElCh.isChecked()) {
            safeguards.add("存货");
        }
        if (cbElYszk.isChecked()) {
            safeguards.add("应收账款");
        }
        if (cbElQldy.isChecked()) {
            safeguards.add("权利质押");
        }
        if (cbElQt.isChecked()) {
            safeguards.add("其他");
        }
        if (safeguards == null || safeguards.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < safeguards.size(); i++) {
                sb.append(safeguards.get(i));
                // Adds a comma after every item except the last.
                if (i < safeguards.size() - 1) {
                    sb.append(",");
                }
            }

            return sb.toString();
        }
    }

}
