/*
 * Shows the app's three custom AlertDialogs: a confirm prompt, a tips prompt and a network wait
 * box. Each dialog is built, shown, then given a layout through its Window. It is held in a static
 * field so that its click handler or cancelWaitDialog can dismiss it later. Confirm and tips
 * dialogs pass a button press to the DialogListener, then cancel themselves and clear their field.
 * The wait box is paired with a Timer that dismisses it after 20 seconds and posts a timeout
 * toast; callers end the wait sooner with cancelWaitDialog.
 */
package com.quatenex.longeapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.listener.DialogListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义弹框提示
 */
public class DialogUtil {
	private static AlertDialog confirmDialog;
	private static AlertDialog tipsDialog;
	private static AlertDialog waitDialog;
	
	/**
	 * Timer of the current wait dialog only; showWaitDialog sets it, and cancelWaitDialog cancels
	 * it and sets it to null.
	 */
	private static Timer timer;
	
	/**
	 * Milliseconds passed to Timer.schedule: 20 × 1000 = 20000.
	 */
	private static final int DELAY = 20 * 1000;     //20秒
	
	/**
	 * 确认弹框
	 */
	public static void showConfirmDialog(final Context context, String msg, final DialogListener clickCallBack){
		// A null context or message shows nothing; clickCallBack is called with no null check, so
		// it must be non-null.
		if(null == context || msg == null) return;
		
		confirmDialog = new AlertDialog.Builder(context).create();
		// show() comes before setContentView so that the custom layout replaces the content
		// AlertDialog builds when shown.
		confirmDialog.show();
		confirmDialog.setCanceledOnTouchOutside(false);		//不能点击外部取消
		
		Window window = confirmDialog.getWindow();
		window.setContentView(R.layout.dialog_confirm_view);
		
		TextView tvMsg = (TextView) window.findViewById(R.id.tv_cd_msg);		//提示信息
		Button btnConfirm = (Button) window.findViewById(R.id.btn_cd_confirm);	//确定按钮
		Button btnCancel = (Button) window.findViewById(R.id.btn_cd_cancel);	//取消按钮
		
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both buttons share this listener, so the view id decides which callback runs.
				switch (view.getId()) {
				case R.id.btn_cd_confirm:
					clickCallBack.sure();
					break;
				case R.id.btn_cd_cancel:
					clickCallBack.cancel();
					break;
				default:
					break;
				}
				// The callback runs before the dialog is cancelled, whichever button was pressed.
				if(confirmDialog != null){
					confirmDialog.cancel();
					confirmDialog = null;
				}
			}
		};
		
		tvMsg.setText(msg);
		btnConfirm.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
	}

	/**
	 * 带确认、取消按钮的提示框
	 * @param context
	 * @param msg
	 * @param callback
     */
	public static void showTipsDialog(final Context context, String msg, final DialogListener callback){
		if(null == context || msg == null) return;

		// Same flow as showConfirmDialog, but with the tips layout, its own view ids and its own
		// static field.
		tipsDialog = new AlertDialog.Builder(context).create();
		tipsDialog.show();
		tipsDialog.setCanceledOnTouchOutside(false);		//不能点击外部取消

		Window window = tipsDialog.getWindow();
		window.setContentView(R.layout.dialog_tips_view);

		TextView tvMsg = (TextView) window.findViewById(R.id.tv_td_msg);		//提示信息
		Button btnConfirm = (Button) window.findViewById(R.id.btn_td_confirm);	//确定按钮
		Button btnCancel = (Button) window.findViewById(R.id.btn_td_cancel);	//取消按钮

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.btn_td_confirm:
						callback.sure();
						break;
					case R.id.btn_td_cancel:
						callback.cancel();
						break;
					default:
						break;
				}

				if(null != tipsDialog){
					tipsDialog.cancel();
					tipsDialog = null;
				}
			}
		};

		tvMsg.setText(msg);
		btnConfirm.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
	}
	
	/**
	 * 网络等待框
	 */
	public static void showWaitDialog(final Context context){
		if(null == context) return;
		cancelWaitDialog();
		
		waitDialog = new AlertDialog.Builder(context).create();
		waitDialog.show();
		waitDialog.setCanceledOnTouchOutside(false);		//不能点击外部取消
		
		Window window = waitDialog.getWindow();
		window.setContentView(R.layout.dialog_wait_view);
		
		// An earlier dialog and its timer were released above, so only this timer can fire.
		timer = new Timer();
		// A Handler built with no Looper argument binds to the calling thread's Looper, so the
		// toast appears on that thread, not on the Timer thread.
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ToastUtil.showToast(context, "网络连接超时", true);
			}
		};
		
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's thread after DELAY: the dialog is dismissed first, then
				// message 0 makes the handler show the timeout toast.
				DialogUtil.cancelWaitDialog();
				handler.sendEmptyMessage(0);
			}
		};
		
		timer.schedule(timerTask, DELAY);
	}
	
	/**
	 * Checks each part separately, so it does nothing when nothing is showing; calling it before
	 * the timeout also drops the pending toast.
	 */
	public static void cancelWaitDialog(){
		if(waitDialog != null){
			waitDialog.cancel();
			waitDialog = null;
		}
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
}
