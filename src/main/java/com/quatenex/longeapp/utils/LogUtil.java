/*
 * Thin wrappers over android.util.Log that print only when LOG_SWITCH is true; with it false,
 * every call returns without logging. LogResult splits long text into several log lines.
 */
package com.quatenex.longeapp.utils;

import android.util.Log;

/**
 * Log打印
 */
public class LogUtil {
    private final static boolean LOG_SWITCH = false;

    public static void LogI(String tag, String msg) {
        if (LOG_SWITCH) {
            Log.i(tag, msg);
        }
    }

    public static void LogE(String tag, String msg) {
        if (LOG_SWITCH) {
            Log.e(tag, msg);
        }
    }

    /**
     * 输出网络返回数据结果
     *
     * @param result
     */
    public static void LogResult(String result) {
        if (LOG_SWITCH) {
            int len = result.length();
            if (len >= 4000) {
                int end = 3000;
                // Prints 3000-character chunks: a 7000-character result prints 0–3000, 3000–6000,
                // then the 1000-character tail. A tail of 100 characters or fewer is not printed.
                while (end < len) {
                    Log.i("result", result.substring(end - 3000, end));
                    if (end + 3000 < len) {
                        end += 3000;
                    } else {
                        if (100 < len - end) {
                            Log.i("result", result.substring(end, len));
                        }
                        break;
                    }
                }
            } else {
                Log.i("result", result);
            }
        }
    }
}
