/*
 * Fills three cyclic wheels with two-digit labels, 00–23 for hours and 00–59 for minutes and
 * seconds. Each wheel is set to the given date's value before this picker registers as its
 * listener, so setting up reports nothing. After that, a turn of any wheel calls onChanged, which
 * passes the current hour, minute and second together to the listener, if one is set.
 */
package com.cyveno.android.ssefc2.wheelview;

import android.content.Context;
import android.widget.FrameLayout;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.utils.DateUtil;

import java.util.Date;

/**
 * Hour, minute and second wheels (layout datetimepicker), starting at the given date's time; any change of a
 * wheel reports all three values to the listener.
 */
public class DateTimepicker extends FrameLayout implements OnWheelChangedListener {

	private WheelView hourWheel;
	private WheelView minuteWheel;
	private WheelView secondWheel;
	private OnDateTimeChangedListener mOnDateTimeChangedListener;

	public DateTimepicker(Context context, Date date) {
		super(context);
		inflate(context, R.layout.datetimepicker, this);
		// The layout must be inflated first, since initWheel finds each wheel by its id.
		hourWheel = initWheel(R.id.np_datetime_hour, 24, DateUtil.getHour(date));
		minuteWheel = initWheel(R.id.np_datetime_minute, 60, DateUtil.getMinute(date));
		secondWheel = initWheel(R.id.np_datetime_second, 60, DateUtil.getSecond(date));
	}

	private WheelView initWheel(int id, int count, int value) {
		String[] items = new String[count];
		for (int i = 0; i < count; i++) {
			// Pads values below ten, so 7 becomes "07".
			items[i] = i < 10 ? "0" + i : "" + i;
		}
		WheelView wheel = (WheelView) findViewById(id);
		wheel.setCyclic(true);
		wheel.setAdapter(new ArrayWheelAdapter<String>(items));
		// Set before the listener is added, so the starting value fires no change.
		wheel.setCurrentItem(value);
		wheel.addChangingListener(this);
		return wheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Changes made before a listener is set are not reported.
		if (mOnDateTimeChangedListener != null) {
			// Reads all three wheels, so the listener always gets the full time, not only the
			// wheel that moved.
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
