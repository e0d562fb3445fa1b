package com.cyveno.android.ssefc2.wheelview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * Hour, minute and second wheels side by side, starting at the given date's time; any change of a
 * wheel reports all three values to the listener.
 */
public class DateTimepicker extends LinearLayout implements OnWheelChangedListener {

	private WheelView hourWheel;
	private WheelView minuteWheel;
	private WheelView secondWheel;
	private OnDateTimeChangedListener mOnDateTimeChangedListener;

	public DateTimepicker(Context context, Date date) {
		super(context);
		setGravity(Gravity.CENTER);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		hourWheel = addWheel(context, 24, calendar.get(Calendar.HOUR_OF_DAY));
		minuteWheel = addWheel(context, 60, calendar.get(Calendar.MINUTE));
		secondWheel = addWheel(context, 60, calendar.get(Calendar.SECOND));
	}

	private WheelView addWheel(Context context, int count, int value) {
		String[] items = new String[count];
		for (int i = 0; i < count; i++) {
			items[i] = i < 10 ? "0" + i : "" + i;
		}
		WheelView wheel = new WheelView(context);
		wheel.setVisibleItems(5);
		wheel.setCyclic(true);
		wheel.setAdapter(new ArrayWheelAdapter<String>(items));
		wheel.setCurrentItem(value);
		wheel.addChangingListener(this);
		addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (mOnDateTimeChangedListener != null) {
			mOnDateTimeChangedListener.onDateTimeChanged(this, hourWheel.getCurrentItem(),
					minuteWheel.getCurrentItem(), secondWheel.getCurrentItem());
		}
	}

	public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
		mOnDateTimeChangedListener = listener;
	}

	public interface OnDateTimeChangedListener {
		void onDateTimeChanged(DateTimepicker view, int hour, int minute, int second);
	}
}
