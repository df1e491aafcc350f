/*
 * Static helpers that turn raw values into display text. They convert timestamps to date strings,
 * ratios to percentages rounded half up, amounts to trimmed strings (optionally in units of ten
 * thousand), and period codes to unit characters. The table builders turn repayment, trade and
 * investment record lists into three-column String rows, reusing getTimeFromTimestamp and
 * getFormatNum. Small checks cover divisibility, array membership and leap years, and one helper
 * builds a sized hint span. No state is shared between calls.
 */
package com.quatenex.longeapp.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;

import com.quatenex.longeapp.entity.InvestRecordData;
import com.quatenex.longeapp.entity.RepayPlanData;
import com.quatenex.longeapp.entity.TradeDetailData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工具类，存放一些相关方法，不属于传统的工具类方法的内容
 *
 */
public class ToolUtil {

	/**
	 * 时间戳转为时间，数据单位为毫秒
	 *
	 * @param timestamp 时间戳
	 * @param type      0标识年月日，1标识年月日小时分钟，5标识小时，其余标识年月日小时分钟秒
	 * @return 时间字符串
	 */
	public static String getTimeFromTimestamp(long timestamp, int type) {
		String timeStyle;
		// Type 5 gives only the hour (for example "09"). Any code other than 0, 1 or 5 falls
		// through to the full pattern with seconds.
		if (type == 0) {
			timeStyle = "yyyy-MM-dd";
		} else if (type == 1) {
			timeStyle = "yyyy-MM-dd HH:mm";
		} else if (type == 5) {
			timeStyle = "HH";
		} else {
			timeStyle = "yyyy-MM-dd HH:mm:ss";
		}
		// A new formatter is built per call and formats in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(timeStyle, Locale.CHINA);
		Date date = new Date(timestamp);
		return sdf.format(date);
	}

	/**
	 * 根据时间戳计算出当前是从1970年1月1日起的第几天
	 *
	 * @param timestamp 时间戳
	 * @return 天数
	 */
	public static int getDayNoFromTimestamp(long timestamp) {
		// Integer division by 86 400 000 ms counts whole UTC days; for example, 90 000 000 gives
		// 1.
		return (int) (timestamp / (1000 * 60 * 60 * 24));
	}

	/**
	 * 将double数据变为百分数
	 *
	 * @param rate 百分比数
	 * @return 百分比转换后的数据
	 */
	public static double getPercentFromDouble(double rate) {
		double percent = rate * 100;
		// new BigDecimal(double) takes the exact binary value before rounding to two places; for
		// example, 0.1234 gives 12.34.
		return new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 根据1,2,4来判断时间单位为天，月，还是年
	 *
	 * @param type 期数单位标识
	 * @return 单位汉字
	 */
	public static String getPeriodType(int type) {
		String typeStr;
		switch (type) {
		case 1:
			typeStr = "天";
			break;
		case 2:
			typeStr = "月";
			break;
		case 4:
			typeStr = "年";
			break;
		// Unknown codes, such as 3, fall back to the same unit as 1.
		default:
			typeStr = "天";
			break;
		}
		return typeStr;
	}

	/**
	 * 进度计算
	 *
	 * @param qty     转让总金额
	 * @param cashQty 已转让出去的金额
	 * @return 百分比进度数
	 */
	public static float getProgress(long qty, long cashQty) {
		// The float cast comes before the division so it is not integer division; for example, qty
		// 3 and cashQty 1 give 33.333…, rounded to 33.3.
		float progress = (float) cashQty / qty * 100;
		return new BigDecimal(progress).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 格式化数据
	 *
	 * @param orgNum  要格式化的数字
	 * @param numType 0标识不用处理，1标识化成万元单位
	 * @return 符合规划的数字字符串
	 */
	public static String getFormatNum(double orgNum, int numType) {
		// Starting at 0 makes any numType other than 0 or 1 return "0".
		double typeNum = 0;
		if (numType == 1) {
			typeNum = orgNum / 10000;
		} else if (numType == 0) {
			typeNum = orgNum;
		}
		typeNum = new BigDecimal(typeNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		// valueOf goes through Double.toString, so 1.50 becomes "1.5", and toPlainString writes
		// large values without exponent notation.
		String numStr = BigDecimal.valueOf(typeNum).toPlainString();
		String[] strArray = numStr.split("\\.");
		if (strArray != null && strArray.length == 2) {
			// The fraction part is dropped only when all its digits are zero. For example, 20000
			// with type 1 gives 2.0, then "2"; 12500 gives "1.25".
			int decimalNum = Integer.parseInt(strArray[1]);
			if (decimalNum == 0) {
				numStr = strArray[0];
			}
		}
		return numStr;
	}

	/**
	 * 进度计算
	 *
	 * @param qty   总金额
	 * @param stock 剩下金额
	 * @return 百分比进度数
	 */
	public static float getProgress(int qty, int stock) {
		// The sold amount is total minus stock, divided in float; for example, qty 200 and stock
		// 50 give 150 / 200 × 100 = 75.0.
		float cast = qty - stock;
		float progress = cast / qty * 100;
		return new BigDecimal(progress).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/*********************************** 以下方法为表格转换方法 **********************************/
	/**
	 * 还款记录
	 *
	 * @param rpList 转让项目详情中还款记录
	 * @return 生成相应的表格字符串数据
	 */
	public static List<String[]> getTablesFromRP(List<RepayPlanData> rpList) {
		List<String[]> tables = new ArrayList<String[]>();
		// A null list yields an empty list, never null.
		if (rpList != null) {
			for (int i = 0; i < rpList.size(); i++) {
				String[] table = new String[3];
				RepayPlanData rpData = rpList.get(i);
				table[0] = rpData.getPeriod();
				table[1] = getTimeFromTimestamp(rpData.getRepayDate(), 0);
				table[2] = getFormatNum(rpData.getTotalMoney(), 0);
				tables.add(table);
			}
		}
		return tables;
	}

	/**
	 * 交易记录
	 *
	 * @param tdList 转让项目详情中交易记录
	 * @return 生成相应的表格字符串数据
	 */
	public static List<String[]> getTablesFromTD(List<TradeDetailData> tdList) {
		List<String[]> tables = new ArrayList<String[]>();
		if (tdList != null) {
			for (int i = 0; i < tdList.size(); i++) {
				String[] table = new String[3];
				TradeDetailData tdData = tdList.get(i);
				table[0] = tdData.getItemTypeNm();
				// Unlike the other tables, the amount is plain double text with no rounding, so
				// 100 shows as "100.0".
				table[1] = tdData.getItemAmount().doubleValue() + "";
				table[2] = tdData.getTradeDateStr();
				tables.add(table);
			}
		}
		return tables;
	}

	/**
	 * 投资记录
	 *
	 * @param irList 转让项目详情中投资记录
	 * @return 生成相应的表格字符串数据
	 */
	public static List<String[]> getTablesFromDIR(List<InvestRecordData> irList) {
		List<String[]> tables = new ArrayList<String[]>();
		if (irList != null) {
			for (int i = 0; i < irList.size(); i++) {
				String[] table = new String[3];
				InvestRecordData irData = irList.get(i);
				// The investor name goes through StringUtil.hideStrByPosition with "*" before
				// display.
				table[0] = StringUtil.hideStrByPosition(irData.getInvestMember(), "*", 1, 0);
				table[1] = getTimeFromTimestamp(irData.getInvestTime(), 0);
				table[2] = getFormatNum(irData.getInvestAmount(), 0);
				tables.add(table);
			}
		}
		return tables;
	}

	/**
	 * 交易记录
	 *
	 * @param irList 转让项目详情中交易记录
	 * @return 生成相应的表格字符串数据
	 */
	public static List<String[]> getTablesFromTIR(List<InvestRecordData> irList, double transPrice) {
		List<String[]> tables = new ArrayList<String[]>();
		if (irList != null) {
			for (int i = 0; i < irList.size(); i++) {
				String[] table = new String[3];
				InvestRecordData irData = irList.get(i);
				table[0] = StringUtil.hideStrByPosition(irData.getInvestMember(), "*", 1, 0);
				table[1] = getTimeFromTimestamp(irData.getInvestTime(), 0);
				// The amount cell is the share count times transPrice, followed by the share
				// count; for example, 10 shares at 100.5 give "1005（10份）".
				table[2] = getFormatNum(irData.getInvestAmount() * transPrice, 0) + "（"
						+ ToolUtil.getFormatNum(irData.getInvestAmount(), 0) + "份）";
				tables.add(table);
			}
		}
		return tables;
	}

	/**********************************
	 * 以上方法为表格转换方法
	 **********************************/

	/**
	 * 判断被除数能否被除数整除
	 * @param bigNum 被除数
	 * @param smallNum 除数
	 * @return true，表示能整除，false表示不能整除
	 */
	public static boolean isDivisible(long bigNum, long smallNum) {
		// It also requires bigNum ≥ smallNum, so (0, 5) is false even though 0 % 5 is 0, while
		// (10, 5) is true.
		return (bigNum % smallNum == 0 && bigNum >= smallNum);
	}

	/**
	 * 判断当前数字是否在数字数组是
	 *
	 * @param num      需判断的数字
	 * @param numArray 有效数字组
	 * @return true,表示在数字数组中，false,表示不在数字数组中
	 */
	public static boolean isInArray(int num, int[] numArray) {
		boolean result = false;
		// A null array counts as not containing the number.
		if (numArray != null) {
			for (int tmpNum : numArray) {
				if (num == tmpNum) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 获取当前年一年有多少天
	 *
	 * @return 天数（365或366）
	 */
	public static int getDayOfYear() {
		// The year comes from the current clock in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.CHINA);
		Date date = new Date(System.currentTimeMillis());
		String yearStr = sdf.format(date);
		int year = Integer.parseInt(yearStr);
		int days;
		// Gregorian rule: divisible by 4 but not by 100, or divisible by 400. A year divisible by
		// 100 but not 400 gets 365.
		if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
			days = 366;
		} else {
			days = 365;
		}
		return days;
	}

	/**
	 * 将默认的编辑文本提示字体大小改为12dp
	 *
	 * @param str 提示词
	 * @return 生成的SpannedString数据
	 */
	public static SpannedString setHintStyle(String str) {
		SpannableString ss = new SpannableString(str);
		// true makes the 12 a dip size.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
		// The span covers the whole text. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
		// out of the span.
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return new SpannedString(ss);
	}

}
