package com.quatenex.longeapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 *
 */
public class ToastUtil {
    /**
     * 短时显示Toast或长时显示Toast
     *
     * @param context 上下文
     * @param msg     提示消息
     * @param isShort 是否短时提示
     */
    public static void showToast(Context context, String msg, boolean isShort) {
        // Any message, including an empty one, is passed on unchanged; the flag only selects the
        // display duration.
        if (isShort) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
