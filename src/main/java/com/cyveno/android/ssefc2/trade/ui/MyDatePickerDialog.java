/*
 * A DatePickerDialog whose two constructors pass straight through to the platform class.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选择日期窗口对话框类
 */
public class MyDatePickerDialog extends DatePickerDialog {

	public MyDatePickerDialog(Context context, int theme,
			OnDateSetListener listenser, int year, int month, int day) {
		super(context, theme, listenser, year, month, day);
	}

	public MyDatePickerDialog(Context context, OnDateSetListener listenser,
			int year, int month, int day) {
		super(context, listenser, year, month, day);
	}

	/**
	 * The empty body never calls super, so DatePickerDialog's own stop handling does not run.
	 */
	@Override
	protected void onStop() {

	}
}
