/*
 * Parses JSON into the type captured by a TypeToken using one shared Gson, returning null for null
 * input, and logging and returning null for malformed JSON.
 */
package com.quatenex.longeapp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Gson解析
 */
public class JsonUtils {
	private static final Gson gson = new Gson();

	/**
	 * 按TypeToken解析json，解析失败返回null
	 */
	public static <T> T fromJson(String json, TypeToken<T> typeToken) {
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, typeToken.getType());
		} catch (JsonParseException e) {
			LogUtil.LogE("JsonUtils", "json解析失败: " + e.getMessage());
			return null;
		}
	}
}
