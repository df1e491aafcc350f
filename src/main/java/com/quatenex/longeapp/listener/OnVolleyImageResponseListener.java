/*
 * One-method callback that hands a Bitmap result to whoever implements it.
 */
package com.quatenex.longeapp.listener;

import android.graphics.Bitmap;

public interface OnVolleyImageResponseListener {
	public abstract void onVolleyImageResponse(Bitmap bitmap);
}
