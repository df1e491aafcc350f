/*
 * Singleton over the private SharedPreferences file "longe_app_sp". It stores a first-launch flag,
 * a login flag, a "Destroyinfo" flag, the member id, the phone number and a gesture password.
 * getInstance builds the instance on the first call and returns that same instance afterwards.
 * Every setter writes with commit(), which saves synchronously on the calling thread. Getters fall
 * back to true for first open, false for the other flags and null for strings.
 */
package com.quatenex.longeapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference存储
 */
public class SPUtil {

    private static SPUtil spUtil;

    private final String SP_NAME = "longe_app_sp";

    private final String SP_IS_FIRST_OPEN = "sp_is_first_open";

    private SharedPreferences sp;

    /**
     * The Context is used only to open the file, and only the SharedPreferences object is kept;
     * contexts passed to later getInstance calls are ignored.
     */
    private SPUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        if (null == spUtil) {
            spUtil = new SPUtil(context);
        }
        return spUtil;
    }

    public boolean isFirstOpen() {
        return sp.getBoolean(SP_IS_FIRST_OPEN, true);
    }

    public void setFirstOpen(boolean isFirstOpen) {
        sp.edit().putBoolean(SP_IS_FIRST_OPEN, isFirstOpen).commit();
    }

    public void setLogin(boolean b) {
        sp.edit().putBoolean("logininfo", b).commit();
    }

    public boolean isLogin() {
        return sp.getBoolean("logininfo", false);
    }

    public void setMainAlive(boolean alive) {
        sp.edit().putBoolean("Destroyinfo", alive).commit();
    }

    public boolean isMainAlive() {
        return sp.getBoolean("Destroyinfo", false);
    }


    /**
     * 保存memberId
     *
     * @param memberId
     */
    public void setMemberId(String memberId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("memberId", memberId);
        editor.commit();
    }

    /**
     * 获取memberId
     *
     */
    public String getMemberId() {
        return sp.getString("memberId", null);
    }

    /**
     * 保存手机号码
     *
     * @param phome
     */
    public void setPhoneNm(String phome) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phome", phome);
        editor.commit();
    }

    /**
     * 获取手机号码
     */
    public String getPhoneNm() {
        return sp.getString("phome", null);
    }

    /**
     * 保存手势密码
     * @param gesturePWD
     */
    public void setLoginGesture(String phone,String gesturePWD) {
        // The value is saved under the single key "password", so each call replaces the previous
        // gesture.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("password", gesturePWD);
        editor.commit();
    }

    /**
     * 获取手势密码
     *
     */
    public String getLoginGesture() {
        return sp.getString("password", null);
    }

}
