/*
 * Holds an int status, a message and a payload of generic type T.
 */
package com.quatenex.longeapp.entity;

/**
 * 省市区列表接口的返回：status为0时data为地区列表
 */
public class GsonRegionData<T> {
	private int status;
	private String msg;
	private T data;

	public int getStatus() {
		return status;
	}

	public T getData() {
		return data;
	}
}
