/*
 * Formats, parses and shifts dates with a new SimpleDateFormat or Calendar per call, in the
 * default locale and time zone. Parsing returns null on a ParseException, and StringToString
 * passes that null on.
 */
package com.cyveno.android.ssefc2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与字符串的转换和日期运算. 解析失败时返回 null.
 */
public class DateUtil {

	public static String DateToString(Date date, String pattern) {
		// A fresh formatter per call means no SimpleDateFormat instance is shared, which matters
		// because that class is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date StringToDate(String date) {
		return StringToDate(date, "yyyy-MM-dd");
	}

	public static Date StringToDate(String date, String pattern) {
		try {
			// Parsing is lenient and reads only from the start of the string. A month of 13 rolls
			// into the next year, and trailing text after the pattern is ignored.
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String StringToString(String date, String fromPattern, String toPattern) {
		Date d = StringToDate(date, fromPattern);
		return d == null ? null : DateToString(d, toPattern);
	}

	/** yyyy-MM-dd */
	public static String getDate(Date date) {
		return DateToString(date, "yyyy-MM-dd");
	}

	/** HH:mm:ss */
	public static String getTime(Date date) {
		return DateToString(date, "HH:mm:ss");
	}

	public static Date addDay(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Adding to DAY_OF_MONTH carries across months and years, and negative values go back in
		// time.
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/** date 为 yyyy-MM-dd HH:mm:ss, 返回同格式 */
	public static String addSecond(String date, int seconds) {
		Calendar c = Calendar.getInstance();
		// The input must parse: a bad string reaches setTime as null and throws, instead of
		// returning null like the other parsers.
		c.setTime(StringToDate(date, "yyyy-MM-dd HH:mm:ss"));
		c.add(Calendar.SECOND, seconds);
		return DateToString(c.getTime(), "yyyy-MM-dd HH:mm:ss");
	}

	public static int getYear(Date date) {
		return get(date, Calendar.YEAR);
	}

	/** 1-12 */
	public static int getMonth(Date date) {
		// Calendar.MONTH counts from 0, hence the +1.
		return get(date, Calendar.MONTH) + 1;
	}

	public static int getDay(Date date) {
		return get(date, Calendar.DAY_OF_MONTH);
	}

	public static int getHour(Date date) {
		return get(date, Calendar.HOUR_OF_DAY);
	}

	public static int getMinute(Date date) {
		return get(date, Calendar.MINUTE);
	}

	public static int getSecond(Date date) {
		return get(date, Calendar.SECOND);
	}

	private static int get(Date date, int field) {
		// Each field read builds its own Calendar in the default time zone, so hour and day follow
		// the device setting.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(field);
	}

}
