/*
 * Holds shared string constants: channel codes kept as digit strings, two Chinese placeholder
 * messages, and three key strings whose names mark them for intents.
 */
package com.quatenex.longeapp.app;

public class GlobalVar
{
    public static final String HELP_CENTER_CHANNEL_CODE = "5092";
    public static final String NEWS_CHANNEL_CODE        = "5022"; //新闻中心栏目编号
    public static final String AD_LIST_CHANNEL_CODE     = "4301"; //广告图栏目号
    public static final String STR_NO_DATA              = "暂无数据";
    public static final String STR_NO_MORE_DATA         = "没有更多数据";
    /**
     * These are compile-time constants, so callers inline their values; changing one needs every
     * user recompiled.
     */
    public static final String INTENT_TRANSFER_APPLI_ID = "intent_transfer_appli_id";
    public static final String INTENT_DIRECT_PROJECT_ID = "intent_directe_project_id";
    public static final String INTENT_JUMP_ACTIVITY_TYPE = "intent_jump_activity_type";
}
