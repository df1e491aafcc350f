/*
 * Shows a project's text description: product content, fund use, repayment source and a borrower
 * description, read from whichever of the two project extras was passed. initView fills the four
 * TextViews and puts a placeholder text in any field that StringUtil.isStrNull reports as empty.
 * The back button finishes the activity, and no network request is made.
 */
package com.quatenex.longeapp.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.entity.ProductData;
import com.quatenex.longeapp.utils.StringUtil;

/**
 * 查看产品介绍界面
 * 
 */
public class ProjectInfoActivity extends BaseActivity {

	private ImageView ivBack;
	private TextView tvPiProductContent;
	private TextView tvPiFundUse;
	private TextView tvPiRepaySource;
	private TextView tvPiCompanyDesc;

	private ProductData productData;
	private CreditProductData creditProductData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_info);

		Intent intent = getIntent();
		// Either extra may be null; initView fills the views from each one that is present, the
		// credit data last.
		productData = (ProductData) intent
				.getSerializableExtra(DirectProjectDetailActivity.INTENT_DPD_PROJECT_DATA);
		creditProductData = (CreditProductData) intent
				.getSerializableExtra(TransferProjectDetailActivity.INTENT_TPD_PROJECT_DATA);

		initView();
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_back_pia);
		tvPiProductContent = (TextView) findViewById(R.id.tv_pi_product_content);
		tvPiFundUse = (TextView) findViewById(R.id.tv_pi_fund_use);
		tvPiRepaySource = (TextView) findViewById(R.id.tv_pi_repay_source);
		tvPiCompanyDesc = (TextView) findViewById(R.id.tv_pi_company_desc);

		if (productData != null) {
			if(StringUtil.isStrNull(productData.getProductContent())){
				tvPiProductContent.setText("暂无数据");
			}else{
				tvPiProductContent.setText(productData.getProductContent());
			}
			if(StringUtil.isStrNull(productData.getFundUse())){
				tvPiFundUse.setText("暂无数据");
			}else{
				tvPiFundUse.setText(productData.getFundUse());
			}
			if(StringUtil.isStrNull(productData.getRepaySource())){
				tvPiRepaySource.setText("暂无数据");
			}else{
				tvPiRepaySource.setText(productData.getRepaySource());
			}
			// memberKind 1 shows the company description, or the placeholder if it is empty. A
			// value of 0 shows a fixed individual-loan text, and any other value leaves the view
			// as the layout set it.
			if (productData.getMemberKind() == 1) {
				if (StringUtil.isStrNull(productData.getCompanyDesc())) {
					tvPiCompanyDesc.setText("暂无数据");
				} else {
					tvPiCompanyDesc.setText(productData.getCompanyDesc());
				}
			} else if(productData.getMemberKind() == 0) {
				tvPiCompanyDesc.setText("该产品为个人借款");
			}
		}
		// Applies the same filling rules to a transfer project; because this runs second, it
		// overwrites anything set from productData.
		if (creditProductData != null) {
			if(StringUtil.isStrNull(creditProductData.getProductContent())){
				tvPiProductContent.setText("暂无数据");
			}else{
				tvPiProductContent.setText(creditProductData.getProductContent());
			}
			if(StringUtil.isStrNull(creditProductData.getFundUse())){
				tvPiFundUse.setText("暂无数据");
			}else{
				tvPiFundUse.setText(creditProductData.getFundUse());
			}
			if(StringUtil.isStrNull(creditProductData.getRepaySource())){
				tvPiRepaySource.setText("暂无数据");
			}else{
				tvPiRepaySource.setText(creditProductData.getRepaySource());
			}
			if (creditProductData.getMemberKind() == 1) {
				if (StringUtil.isStrNull(creditProductData.getCompanyDesc())) {
					tvPiCompanyDesc.setText("暂无数据");
				} else {
					tvPiCompanyDesc.setText(creditProductData.getCompanyDesc());
				}
			} else if(creditProductData.getMemberKind() == 0) {
				tvPiCompanyDesc.setText("该产品为个人借款");
			}
		}

		// Only the back button is wired on this screen.
		ivBack.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int v_id = v.getId();
			switch (v_id) {
			case R.id.iv_back_pia:
				ProjectInfoActivity.this.finish();
				break;
			}
		}
	};

}
