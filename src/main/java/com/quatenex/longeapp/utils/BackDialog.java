/*
 * Builds a dialog from a fixed layout with a title, a message and two buttons. The Builder only
 * stores texts and listeners; create() inflates the layout, fills the texts and wires both
 * buttons. Each button passes the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE to its listener,
 * as a standard dialog click does.
 */
package com.quatenex.longeapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatenex.longeapp.R;

/**
 * 带标题、信息、返回和确定按钮的对话框
 */
public class BackDialog extends Dialog {

	public BackDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String backText;
		private String confirmText;
		private DialogInterface.OnClickListener backListener;
		private DialogInterface.OnClickListener confirmListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setBackButton(String text, DialogInterface.OnClickListener listener) {
			this.backText = text;
			this.backListener = listener;
			return this;
		}

		public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
			this.confirmText = text;
			this.confirmListener = listener;
			return this;
		}

		/**
		 * Each call makes a new dialog, so one Builder can create several dialogs with the same
		 * settings.
		 */
		public BackDialog create() {
			final BackDialog dialog = new BackDialog(context);
			dialog.setContentView(R.layout.activity_dialog);
			((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
			((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
			bindButton(dialog, (Button) dialog.findViewById(R.id.dialog_back), backText, backListener,
					DialogInterface.BUTTON_NEGATIVE);
			bindButton(dialog, (Button) dialog.findViewById(R.id.dialog_confirm), confirmText, confirmListener,
					DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}

		private void bindButton(final BackDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A given listener replaces the default dismissal, so it must dismiss the
					// dialog itself if the dialog should close; without a listener the click only
					// dismisses.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
