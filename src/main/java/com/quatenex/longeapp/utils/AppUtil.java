/*
 * Reports whether an active network exists and is connected, returning false when either the
 * connectivity service or the active network is unavailable.
 */
package com.quatenex.longeapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 应用工具类
 */
public class AppUtil {

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean isConnectNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
