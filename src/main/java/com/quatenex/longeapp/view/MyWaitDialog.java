/*
 * Modal wait dialog showing one message; showDialog updates the text and shows the dialog only if
 * it is hidden, so repeated calls just change the message.
 */
package com.quatenex.longeapp.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quatenex.longeapp.R;

/**
 * 等待对话框：显示处理中的提示信息，不能点击外部取消
 */
public class MyWaitDialog extends Dialog {
	private TextView tvMsg;

	public MyWaitDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_my_wait);
		setCanceledOnTouchOutside(false);
		tvMsg = (TextView) findViewById(R.id.tv_mwt_msg);
	}

	/**
	 * 显示或更新提示信息
	 */
	public void showDialog(String msg) {
		tvMsg.setText(msg);
		if (!isShowing()) {
			show();
		}
	}
}
