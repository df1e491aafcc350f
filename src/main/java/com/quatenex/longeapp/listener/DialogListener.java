/*
 * Callbacks DialogUtil calls: sure() for the confirm button, cancel() for the cancel button.
 */
package com.quatenex.longeapp.listener;

/**
 * dialog的点击监听  确定和取消
 */
public interface DialogListener {
	public abstract void sure();
	public abstract void cancel();
}
