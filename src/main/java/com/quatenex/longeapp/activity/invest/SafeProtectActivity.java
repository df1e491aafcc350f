/*
 * Shows a product's guarantor company name, guarantee description and safeguard description, read
 * from a serialized ProductData or CreditProductData passed in the launching Intent. onCreate
 * reads both extras first and then initView fills the three text views. When both extras are
 * present, the CreditProductData block runs second and overwrites what the ProductData block
 * wrote. Each value that StringUtil.isStrNull treats as empty is replaced by a fixed placeholder
 * text, and the back image closes the screen.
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
 * 安全保障
 * 
 *
 */
public class SafeProtectActivity extends BaseActivity {
	private ImageView ivBack;
	private TextView tvSpCompanyNm;
	private TextView tvSpGuaranteeDesc;
	private TextView tvSpSafeguardDesc;
	
	/**
	 * Set from the extra keyed by DirectProjectDetailActivity's constant; getSerializableExtra
	 * returns null when the launcher did not supply it.
	 */
	private ProductData productData;
	/**
	 * Filled from the key TransferProjectDetailActivity uses when it opens this screen with its
	 * loaded CreditProductData; null when absent.
	 */
	private CreditProductData creditProductData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe_protect);
		
		Intent intent = getIntent();
		// Both extras are read even though a caller may supply only one of them; the null checks
		// in initView decide which one is shown.
		productData = (ProductData) intent.getSerializableExtra(DirectProjectDetailActivity.INTENT_DPD_PROJECT_DATA);
		creditProductData = (CreditProductData) intent.getSerializableExtra(TransferProjectDetailActivity.INTENT_TPD_PROJECT_DATA);
		
		// Must run after setContentView, because it looks up views in that layout, and after the
		// extras are read, because it binds their values.
		initView();
	}
	
	/**
	 * 初始化界面及赋值
	 */
	private void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_back_spa);
		tvSpCompanyNm = (TextView) findViewById(R.id.tv_sp_company_nm);
		tvSpGuaranteeDesc = (TextView) findViewById(R.id.tv_sp_guarantee_desc);
		tvSpSafeguardDesc = (TextView) findViewById(R.id.tv_sp_safeguard_desc);
		
		// 赋值
		if(productData!=null) {
			if(StringUtil.isStrNull(productData.getCompanyNm())) {
				tvSpCompanyNm.setText("暂无数据");
			} else {
				tvSpCompanyNm.setText(productData.getCompanyNm());
			}
			
			if(StringUtil.isStrNull(productData.getGuaranteeDesc())) {
				tvSpGuaranteeDesc.setText("暂无数据");
			} else {
				tvSpGuaranteeDesc.setText(productData.getGuaranteeDesc());
			}
			
			if(StringUtil.isStrNull(productData.getSafeguardDesc())) {
				tvSpSafeguardDesc.setText("暂无数据");
			} else {
				tvSpSafeguardDesc.setText(productData.getSafeguardDesc());
			}
		}
		
		// Runs after the ProductData block, so if both objects are present these values win for
		// all three fields.
		if(creditProductData!=null) {
			if(StringUtil.isStrNull(creditProductData.getCompanyNm())) {
				tvSpCompanyNm.setText("暂无数据");
			} else {
				tvSpCompanyNm.setText(creditProductData.getCompanyNm());
			}
			
			if(StringUtil.isStrNull(creditProductData.getGuaranteeDesc())) {
				tvSpGuaranteeDesc.setText("暂无数据");
			} else {
				tvSpGuaranteeDesc.setText(creditProductData.getGuaranteeDesc());
			}
			
			if(StringUtil.isStrNull(creditProductData.getSafeguardDesc())) {
				tvSpSafeguardDesc.setText("暂无数据");
			} else {
				tvSpSafeguardDesc.setText(creditProductData.getSafeguardDesc());
			}
		}
		// The listener field is initialised when the activity instance is constructed, so it is
		// already non-null when onCreate reaches this point.
		ivBack.setOnClickListener(clickListener);
	}
	
	// 控件点击事件监听
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back_spa:
				finish();
				break;

			default:
				break;
			}
		}
	};
	
}
