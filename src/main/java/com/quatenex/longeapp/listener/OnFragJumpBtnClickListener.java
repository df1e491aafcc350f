/*
 * One-method callback that takes three int arguments: fragPos, jumpPos and paramType.
 */
package com.quatenex.longeapp.listener;

public interface OnFragJumpBtnClickListener {
	public abstract void onFragJumpBtnClicked(int fragPos, int jumpPos, int paramType);
}
