/*
 * Shows the apply_money layout and closes the screen when the user taps either the jin_account_btn
 * button or the bk_img image.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;

public class ApplyMoney extends BaseActivity{
	private Button IntoAccount;
	private ImageView image;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_money);
		 initView();
	}
	private void initView() {
		 IntoAccount=(Button) findViewById(R.id.jin_account_btn);
		 image=(ImageView) findViewById(R.id.bk_img);
		 // Both handlers just call finish(), so either tap returns to the screen below in the back
		 // stack without doing any other work.
		 IntoAccount .setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		 image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		
	}

}
