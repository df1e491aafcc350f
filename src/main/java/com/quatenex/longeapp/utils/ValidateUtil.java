/*
 * Checks user input against fixed rules. Mobile and landline numbers are checked by regex, ID
 * numbers by length plus an 18-digit checksum, and names by requiring every char to be Han script.
 */
package com.quatenex.longeapp.utils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、固定电话、身份证号、中文
 */
public class ValidateUtil {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * An optional area code (0 plus 2-3 digits, then an optional dash) is followed by 7-8 digits
	 * not starting with 0.
	 */
	private static final Pattern FIXED_PHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$");
	private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
	private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK_CODES = "10X98765432";

	/**
	 * 11位手机号，1开头，第二位3-9
	 */
	public static boolean isMobilePhoneNumber(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	/**
	 * 固定电话，可带区号，如010-12345678
	 */
	public static boolean isFixedPhoneNumber(String phone) {
		return phone != null && FIXED_PHONE.matcher(phone).matches();
	}

	/**
	 * 身份证号：15位数字，或18位且校验码正确
	 */
	public static boolean isIDNumber(String id) {
		if (id == null) {
			return false;
		}
		if (ID_15.matcher(id).matches()) {
			return true;
		}
		if (!ID_18.matcher(id).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The weighted sum of the first 17 digits mod 11 indexes the check codes: seventeen 1s
			// sum to 100, and 100 % 11 = 1, so the 18th char must be 0.
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
	}

	/**
	 * 是否为汉字
	 */
	public static boolean isChinese(char c) {
		return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
	}

	/**
	 * 字符串是否全部为汉字（姓名校验）
	 */
	public static boolean checkNameChese(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			if (!isChinese(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
