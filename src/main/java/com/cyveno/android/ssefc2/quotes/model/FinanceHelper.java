/*
 * Formats integer-scaled prices for display by dividing by the contract's money unit and rounding
 * to its precision, and shows a dash when the result reads as zero.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.text.DecimalFormat;

/**
 * 财务相关辅助类（货币单位，精度）
 */
public class FinanceHelper {
	public static String formatPrice(String contractID, double value) {
		String result;
		if (contractID == null) {
			return value + "";
		} else {
			int moneyUnit = ContractInfoHelper.getMoneyUnit(contractID);
			int moneyPrecision = ContractInfoHelper.getMoneyPrecision(contractID);
			DecimalFormat decimalFormat = new DecimalFormat(getFormatPattern(moneyPrecision));

			// Zero formatted with the patterns for precision 0 to 2 becomes "-"; e.g. unit 100,
			// precision 2, value 12345 gives "123.45", while value 0 gives "0.00" and so "-".
			if (decimalFormat.format(value / moneyUnit).equals("")
					|| decimalFormat.format(value / moneyUnit).equals("0")
					|| decimalFormat.format(value / moneyUnit).equals("0.0")
					|| decimalFormat.format(value / moneyUnit).equals("0.00")) {
				result = "-";
			} else {
				result = decimalFormat.format(value / moneyUnit);
			}
		}
		return result;
	}

	/**
	 * Precision 0 gives "##0" and 3 gives "##0.000"; a negative precision also yields "##0".
	 */
	public static String getFormatPattern(int moneyPrecision) {
		String pattern = "##0";

		if (moneyPrecision > 0) {
			pattern += ".";
		}

		for (int i = 0; i < moneyPrecision; i++) {
			pattern += "0";
		}

		return pattern;
	}

}
