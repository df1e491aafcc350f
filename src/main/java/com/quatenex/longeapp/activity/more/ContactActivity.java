/*
 * Shows a contact screen where tapping the phone label opens a confirm dialog whose confirm button
 * calls the service number, and the back image closes the screen. The dialog is a managed dialog
 * kept under id 1.
 */
package com.quatenex.longeapp.activity.more;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.utils.BackDialog;

public class ContactActivity extends BaseActivity {

	private TextView contact_phonenumber;// 客服
	private ImageView btn_contact_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		init();
	}

	/**
	 * Looks up views in the layout set by onCreate, so it has to run after setContentView.
	 */
	public void init() {
		contact_phonenumber = (TextView) findViewById(R.id.contact_phonenumber);
		btn_contact_back = (ImageView) findViewById(R.id.btn_contact_back);

		contact_phonenumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id must match the case in onCreateDialog; the platform builds that dialog on
				// first use and reuses it afterwards.
				showDialog(1);
			}
		});

		btn_contact_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			BackDialog.Builder myBuilder = new BackDialog.Builder(this);
			myBuilder.setTitle("拨打号码");
			myBuilder.setMessage("400-000-0000");

			myBuilder.setBackButton("取 消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// dismissDialog hides the managed dialog but keeps it for the next
					// showDialog(1).
					ContactActivity.this.dismissDialog(1);
				}
			});

			myBuilder.setConfirmButton("确 定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ContactActivity.this.dismissDialog(1);

					// 直接拨打客服电话
					Intent it_phone = new Intent(Intent.ACTION_CALL);
					it_phone.setData(Uri.parse("tel:400-000-0000"));
					// ACTION_CALL starts the call at once instead of opening the dialer; the
					// number must match the dialog's message.
					startActivity(it_phone);
				}
			});
			dialog = myBuilder.create();
			break;

		default:
			break;
		}
		// Any id other than 1 yields null, so no dialog is shown.
		return dialog;
	}

}
