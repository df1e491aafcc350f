/*
 * Computes interest for an investment from its unit price, share count, annual rate, term, term
 * unit and repayment method. getTotalInterest turns the double inputs into BigDecimal and gets the
 * number of repayment periods from getPeriodNum. It then picks a formula by term unit and method.
 * Only the equal-installment case calls getMonthPayment, which applies the annuity formula.
 * getTransTotalInterest stands apart: it is a plain day-count over a remaining number of days.
 */
package com.quatenex.longeapp.utils;

import java.math.BigDecimal;

public class CaculateUtil {
	
	/**
	 * Repayment method codes compared with the repayMethod arguments; getTotalInterest has no
	 * branch of its own for code 1, which falls into each final else.
	 */
	private static final int REPAY_METHOD_DAOQIHUANKUAN = 1;	//一次性还本付息
	private static final int REPAY_METHOD_ANYUEFUXI = 2;		//按月付息
	private static final int REPAY_METHOD_ANJIFUXI = 3;			//按季付息
	private static final int REPAY_METHOD_DENGEBENXI = 4;		//等额本息
	
	/**
	 * Term units; PERIOD_TYPE_YEAR is never tested directly, because every periodType other than 1
	 * or 2 takes the year branches.
	 */
	public static final int PERIOD_TYPE_DAY = 1;				// 天
	public static final int PERIOD_TYPE_MONTH = 2;				// 月
	public static final int PERIOD_TYPE_YEAR = 4;				// 年

	/**
	 * 计算还款期数
	 * @param period				期限
	 * @param periodType			期限单位
	 * @param repayMethod			还款方式
	 */
	private static int getPeriodNum(int period, int periodType, int repayMethod) {
		// Examples: method 1 or a day term gives 1 period; 12 months quarterly gives 4 (integer
		// division, so 10 months gives 3); 2 years quarterly gives 8 and monthly 24; months with
		// any other method keep the period unchanged.
		int temPeriod = period;
		if(REPAY_METHOD_DAOQIHUANKUAN == repayMethod) {	// 一次性 -> 1期
			temPeriod = 1;
		} else if(PERIOD_TYPE_DAY == periodType) {		// 天 -> 1期
			temPeriod = 1;
		} else if(PERIOD_TYPE_MONTH == periodType) {	// 月 -> 按需期数
			if(REPAY_METHOD_ANJIFUXI == repayMethod) { 
				temPeriod /= 3;
			}
		} else {
			if(REPAY_METHOD_ANJIFUXI == repayMethod) { 	// 年-按季
				temPeriod *= 4;
			} else {									// 年-按月
				temPeriod *= 12;
			}
		}
		return temPeriod;
	}
	
	/**
	 * 每期回款本息
	 * @param capital				本金
	 * @param rate					利率
	 * @param period				期限
	 * @param periodType			期限单位
	 * @param repayMethod			还款方式
	 */
	private static BigDecimal getMonthPayment(BigDecimal capital, BigDecimal rate, int period, int periodType, int repayMethod) {
		// The monthly rate is rounded to 4 places before it is raised to a power: 0.12 gives
		// 0.0100, 0.10 gives 0.0083.
		BigDecimal monthRate = rate.divide(new BigDecimal(12), 4, BigDecimal.ROUND_HALF_UP);
		int periodNum = getPeriodNum(period, periodType, repayMethod);
		// The annuity formula capital×r×(1+r)^n / ((1+r)^n−1), with the power taken in double by
		// Math.pow. Example: 12000 at 0.12 over 12 months gives about 1066.19 per period. A zero
		// rate makes the divisor zero, and divide throws ArithmeticException.
		return capital.multiply(monthRate).multiply(new BigDecimal(Math.pow(BigDecimal.ONE.add(monthRate).doubleValue(), periodNum)))
			.divide(new BigDecimal(Math.pow(BigDecimal.ONE.add(monthRate).doubleValue(), periodNum)).subtract(BigDecimal.ONE), 2, BigDecimal.ROUND_HALF_UP);
	}
	
	/**
	 * 获取标的利息
	 * 
	 * @param mUnitPrice
	 *            标的单价
	 * @param mQuantity
	 *            购买份额数
	 * @param mRate
	 *            年化收益率
	 * @param mPeriod
	 *            期限
	 * @param mRepayMethod
	 *            还款方式
	 * 
	 * @param mPeriodType
	 *            期限单位
	 */
	public static BigDecimal getTotalInterest(double mUnitPrice, double mQuantity, double mRate, 
			int mPeriod, int mPeriodType, int mRepayMethod) {
		BigDecimal totalInterest;

		// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes a long fraction
		// slightly above 0.1; branches without a rounding scale return results carrying those
		// digits.
		BigDecimal unitPrice = new BigDecimal(mUnitPrice);
		BigDecimal quantity = new BigDecimal(mQuantity);
		BigDecimal rate = new BigDecimal(mRate);
		BigDecimal capital = unitPrice.multiply(quantity);
		BigDecimal period = new BigDecimal(mPeriod);
		// Day count comes from ToolUtil.getDayOfYear() and is used only by the day-term branch.
		BigDecimal yearDay = new BigDecimal(ToolUtil.getDayOfYear());
		int periodNum = getPeriodNum(mPeriod, mPeriodType, mRepayMethod);

        if(PERIOD_TYPE_DAY == mPeriodType) {
			// Day term: capital×rate×days/yearDay to 4 places; 10000 at 0.1 for 30 days with a
			// 365-day year gives 82.1918.
			totalInterest = capital.multiply(rate).multiply(period).divide(yearDay, 4,
					BigDecimal.ROUND_HALF_UP);
		} else if(PERIOD_TYPE_MONTH == mPeriodType) {
			if(REPAY_METHOD_DENGEBENXI == mRepayMethod) {
				BigDecimal monthInterest = getMonthPayment(capital, rate, mPeriod, mPeriodType, mRepayMethod);
				// Total repaid minus capital: 1066.19×12 − 12000 = 794.28 for the example in
				// getMonthPayment.
				totalInterest = monthInterest.multiply(new BigDecimal(periodNum)).subtract(capital);
			} else if(REPAY_METHOD_ANJIFUXI == mRepayMethod) {
				// Quarterly: 10000 at 0.12 over 12 months gives 300.0000 per quarter × 4 periods =
				// 1200.0000.
				totalInterest = capital.multiply(rate).divide(new BigDecimal(4), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(periodNum));
			} else if(REPAY_METHOD_ANYUEFUXI == mRepayMethod) {
				totalInterest = capital.multiply(rate).divide(new BigDecimal(12), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(periodNum));
			} else {
				// Other methods, including one-time repayment, use the raw month count; monthly
				// interest gives the same result because periodNum equals mPeriod for month terms.
				totalInterest = capital.multiply(rate).divide(new BigDecimal(12), 4,
						BigDecimal.ROUND_HALF_UP).multiply(period);
			}
		} else {
			if(REPAY_METHOD_DENGEBENXI == mRepayMethod) {
				BigDecimal monthInterest = getMonthPayment(capital, rate, mPeriod, mPeriodType, mRepayMethod);
				totalInterest = monthInterest.multiply(new BigDecimal(periodNum)).subtract(capital);
			} else if(REPAY_METHOD_ANJIFUXI == mRepayMethod) {
				totalInterest = capital.multiply(rate).divide(new BigDecimal(4), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(periodNum));
			} else if(REPAY_METHOD_ANYUEFUXI == mRepayMethod) {
				totalInterest = capital.multiply(rate).divide(new BigDecimal(12), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(periodNum));
			} else {
				// Year term, other methods: capital×rate×years, with no rounding scale applied.
				totalInterest = capital.multiply(rate).multiply(period);
			}
		}
		
		return totalInterest;
	}

	/**
	 * 获取转让标的利息
	 * 
	 * @param mUnitPrice
	 *            标的单价
	 * @param mQuantity
	 *            购买份额数
	 * @param mRate
	 *            年化收益率
	 * 
	 * @param mDays
	 *            剩余天数
	 */
	public static BigDecimal getTransTotalInterest(double mUnitPrice, double mQuantity, double mRate, int mDays) {
		BigDecimal totalInterest;

		BigDecimal unitPrice = new BigDecimal(mUnitPrice);
		BigDecimal quantity = new BigDecimal(mQuantity);
		BigDecimal rate = new BigDecimal(mRate);
		BigDecimal days = new BigDecimal(mDays);

		// Uses a fixed 365-day year, not getDayOfYear; unit price 100, 10 shares, rate 0.1 for 73
		// days gives 20.00000000.
		totalInterest = rate.multiply(days).multiply(quantity).multiply(unitPrice).divide(new BigDecimal(365), 8,
				BigDecimal.ROUND_HALF_UP);
		return totalInterest;
	}
}
