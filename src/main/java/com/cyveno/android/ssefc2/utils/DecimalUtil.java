/*
 * Adds, subtracts and divides doubles through BigDecimal values built from each double's shortest
 * decimal string, so add(0.1, 0.2) gives 0.3 rather than the 0.30000000000000004 of plain double
 * addition.
 */
package com.cyveno.android.ssefc2.utils;

import java.math.BigDecimal;

/**
 * 精确的小数加减除, 避免 double 运算的误差.
 */
public class DecimalUtil {

	public static double add(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double div(double v1, double v2) {
		// The quotient is rounded half up to 10 decimal places, so div(1, 3) gives 0.3333333333; a
		// v2 of zero throws ArithmeticException.
		return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 10,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
