/*
 * Two callbacks: one takes a response string, the other an int code and a message.
 */
package com.quatenex.longeapp.listener;

public interface OnVolleyResponseListener {
	public abstract void onVolleyResponse(String json);
	public abstract void onVolleyResponseError(int code, String msg);
}
