/*
 * Static string helpers: ASCII and emptiness tests, length measures in which CJK characters count
 * differently, reading an asset into a String, substring replacement, masking part of a string,
 * and coloring a character range. Several helpers use isStrNull as their guard, so the text "null"
 * counts as empty there too.
 */
package com.quatenex.longeapp.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * String工具类
 */
public class StringUtil {

    /**
     * 判断是否是ASCII字符 true:是; false:不是
     *
     * @param ch
     * @return
     */
    public static boolean isAscii(char ch) {
        int k = 0x80;
        // ch / 0x80 is 0 only when ch < 128: 'A' (65) gives true, a CJK character gives false.
        return ch / k == 0 ? true : false;
    }

    /**
     * 判断是否为空
     *
     * @param str
     * @return true:为空; false:不为空
     */
    public static boolean isStrNull(String str) {
        // Null, blank after trim, or exactly "null" after trim all count as empty: " null " is
        // true, "NULL" is false.
        if (null == str || str.trim().equals("") || str.trim().equals("null"))
            return true;
        else
            return false;
    }

    /**
     * 获取字符个数
     *
     * @param str
     * @return
     */
    public static int getStrLength(String str) {
        int len = 0;
        // Counts UTF-16 char units; null gives 0, and a surrogate pair counts as 2.
        if (null == str) {
            len = 0;
        } else {
            char c[] = str.toCharArray();
            len = c.length;
        }
        return len;
    }

    /**
     * 获取可看长度，一个汉字算两个长度
     *
     * @param str
     * @return
     */
    public static int getStrLengthByEN(String str) {
        int len = 0;
        if (null == str) {
            len = 0;
        } else {
            char c[] = str.toCharArray();
            for (int i = 0; i < c.length; i++) {
                len++;
                // Each non-ASCII char adds one extra: "ab中" gives 4.
                if (!isAscii(c[i])) {
                    len++;
                }
            }
        }
        return len;
    }

    /**
     * 获取可看长度，一个汉字算一个长度，其他字符算半个长度
     *
     * @param str
     * @return
     */
    public static double getStrLengthByCH(String str) {
        double valueLength = 0;
        // Matches one character in U+4E00–U+9FA5; everything else counts 0.5. "a中" gives 1.5,
        // which is ceiled to 2. str must not be null.
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，中文字符长度为1，其他字符长度为0.5
        for (int i = 0; i < str.length(); i++) {
            // 获取一个字符
            String temp = str.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength += 1.0;
            } else {
                // 其他字符长度长度为0.5
                valueLength += 0.5;
            }
        }
        // 进位取整
        return Math.ceil(valueLength);
    }

    /**
     * 读取Asset文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String readFileToString(Context context, String fileName) {
        String result = null;
        // Returns null when context is null, fileName is blank, or nothing was read.
        if (null != context && !isStrNull(fileName)) {
            ByteArrayOutputStream outSteam = null;
            InputStream inStream = null;
            try {
                inStream = context.getAssets().open(fileName);
                outSteam = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = inStream.read(buffer)) != -1) {
                    outSteam.write(buffer, 0, len);
                }
                outSteam.close();
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If a read fails partway, the bytes already copied are still returned. They are
            // decoded with the platform default charset.
            if (null != outSteam && outSteam.size() > 0) {
                result = new String(outSteam.toByteArray());
            }
        }
        return result;
    }

    /**
     * 字符串替换
     *
     * @param from
     * @param to
     * @param source
     * @return
     */
    public static String replaceByStr(String from, String to, String source) {
        // Any argument that isStrNull rejects returns source unchanged, so "to" cannot be empty
        // and this cannot delete text.
        if (isStrNull(source) || isStrNull(from) || isStrNull(to))
            return source;
        StringBuffer bf = new StringBuffer("");
        int index = -1;
        // Replaces non-overlapping matches from left to right: from "ab", to "x", source "abcab"
        // gives "xcx".
        while ((index = source.indexOf(from)) != -1) {
            bf.append(source.substring(0, index) + to);
            source = source.substring(index + from.length());
        }
        bf.append(source);
        return bf.toString();
    }

    /**
     * 字符串替换
     *
     * @param source
     * @param targetStr
     * @param start
     * @param end
     * @return
     */
    public static String replaceByPosition(String source, String targetStr, int start, int end) {
        if (isStrNull(source) || isStrNull(targetStr))
            return null;
        // Keeps the first start chars and the last end chars: ("13812345678", "****", 3, 4) gives
        // "138****5678". start and end must each lie within 0..length, or substring throws.
        String strReturn = source.substring(0, start) + targetStr
                + source.substring(source.length() - end, source.length());
        return strReturn;
    }

    /**
     * 字符替换
     *
     * @param source
     * @param targetStr
     * @param start
     * @param end
     * @return
     */
    public static String hideStrByPosition(String source, String targetStr, int start, int end) {
        if (isStrNull(source) || isStrNull(targetStr))
            return null;
        int len = source.length();
        // When start+end reaches the length, there is nothing to hide and source is returned as
        // is.
        if (start + end >= len)
            return source;
        int temlen = len - start - end;

        StringBuilder sb = new StringBuilder();
        // targetStr is repeated once per hidden char: ("13812345678", "*", 3, 4) hides 4 chars,
        // giving "138****5678".
        for (int i = 0; i < temlen; i++) {
            sb.append(targetStr);
        }

        String strReturn = source.substring(0, start) + sb.toString()
                + source.substring(len - end, len);
        return strReturn;
    }

    /*
     * 改变文字颜色
     */
    public static SpannableStringBuilder changeTextColor(String inputStr, int color, int from, int to) {
        if (isStrNull(inputStr))
            return null;
        SpannableStringBuilder builder = new SpannableStringBuilder(inputStr);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
        // Colors the chars from index from up to, but not including, index to; indexes outside the
        // string make setSpan throw. EXCLUSIVE_EXCLUSIVE means text inserted at either edge stays
        // uncolored.
        builder.setSpan(colorSpan1, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
