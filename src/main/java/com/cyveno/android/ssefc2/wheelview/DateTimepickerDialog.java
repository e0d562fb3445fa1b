/*
 * Shows a time-of-day picker in an alert dialog and reports the chosen time as an "HH:mm:ss"
 * string. Each constructor builds a DateTimepicker from the given date, seeds the Hour, Minute and
 * Second fields from that date, and keeps them current through the picker's change callback.
 * Pressing the positive button zero-pads the three fields and passes the string to the listener,
 * if one is set. The listener is read only at click time, so it may be registered after
 * construction.
 */
package com.cyveno.android.ssefc2.wheelview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyveno.android.ssefc2.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimepickerDialog extends AlertDialog {
	
	/**
	 * Seeded from the constructor's date, so confirming without moving any wheel still reports
	 * that date's time.
	 */
	private int Hour;
	private int Minute;
	private int Second;
	private OnDateTimeSetListener mOnDateTimeSetListener;
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
	private DateTimepicker mDateTimePicker ;
	/**
	 * Holds the string built at the most recent confirm.
	 */
	private String datetimeStr;
	public DateTimepickerDialog(Context context, int theme,Date date) {
		super(context, theme);
		mDateTimePicker = new DateTimepicker(context,date);
		setView(mDateTimePicker);
		mDateTimePicker.setOnDateTimeChangedListener(new DateTimepicker.OnDateTimeChangedListener() {
			
			@Override
			public void onDateTimeChanged(DateTimepicker view, int hour,int minute,int second) {
				Hour = hour;
				Minute = minute;
				Second = second;
	
			}
		});
		setTitle("请设置时间");
		Hour = DateUtil.getHour(date);
		Minute = DateUtil.getMinute(date);
		Second = DateUtil.getSecond(date);
		
		setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Pads single digits only; for example, hour 7, minute 5 and second 30 give
				// "07:05:30", while 12 stays "12".
				String HourStr = Hour < 10 ? "0"+ Hour : ""+Hour;
				String MinuteStr = Minute < 10 ? "0"+Minute : ""+Minute;
				String SecondStr = Second < 10 ? "0"+Second : ""+Second;
				datetimeStr = HourStr+":"+MinuteStr+":"+SecondStr;
				if (mOnDateTimeSetListener != null) {
					mOnDateTimeSetListener.OnDateTimeSet(dialog, datetimeStr);
				}
			}
		});
		setButton(AlertDialog.BUTTON_NEGATIVE, "取消", (OnClickListener)null);
		// A stray tap outside the dialog does not close it.
		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Same setup as the constructor above, but with the default dialog theme.
	 */
	public DateTimepickerDialog(Context context, Date date) {
		super(context);
		mDateTimePicker = new DateTimepicker(context,date);
		setView(mDateTimePicker);
		mDateTimePicker.setOnDateTimeChangedListener(new DateTimepicker.OnDateTimeChangedListener() {
			
			@Override
			public void onDateTimeChanged(DateTimepicker view, int hour,int minute,int second) {
				Hour = hour;
				Minute = minute;
				Second = second;
	
			}
		});
		setTitle("请设置时间");
		Hour = DateUtil.getHour(date);
		Minute = DateUtil.getMinute(date);
		Second = DateUtil.getSecond(date);
		
		setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String HourStr = Hour < 10 ? "0"+ Hour : ""+Hour;
				String MinuteStr = Minute < 10 ? "0"+Minute : ""+Minute;
				String SecondStr = Second < 10 ? "0"+Second : ""+Second;
				datetimeStr = HourStr+":"+MinuteStr+":"+SecondStr;
				if (mOnDateTimeSetListener != null) {
					mOnDateTimeSetListener.OnDateTimeSet(dialog, datetimeStr);
				}
			}
		});
		setButton(AlertDialog.BUTTON_NEGATIVE, "取消", (OnClickListener)null);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Passing null makes the confirm button report nothing.
	 */
	public void setOnDateTimeSetListener(OnDateTimeSetListener mOnDateTimeSetListener) {
		this.mOnDateTimeSetListener = mOnDateTimeSetListener;
	}

	public interface OnDateTimeSetListener{
		void OnDateTimeSet(DialogInterface dialog, String datetime);
	}
}
