/*
 * API reply envelope; of status, msg and data, only data is readable.
 */
package com.quatenex.longeapp.utils;

/**
 * 接口返回的外层：status、msg和data
 */
public class JsonResult<T> {
	private int status;
	private String msg;
	private T data;

	public T getData() {
		return data;
	}
}
