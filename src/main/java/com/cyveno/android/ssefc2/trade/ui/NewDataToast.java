/*
 * Toast subclass with a sound flag, plus static factories that build a plain Toast for a message.
 * On API level 15 the factory returns a custom full-width toast that the caller must show. On
 * every other level it shows the platform toast itself before returning it.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;

/**
 * 行情提示对话框
 */
public class NewDataToast extends Toast {

	private MediaPlayer mPlayer;
	/**
	 * 是否有声音
	 */
	private boolean isSound;

	public NewDataToast(Context context) {
		this(context, false);
	}

	public NewDataToast(Context context, boolean isSound) {
		super(context);
		this.isSound = isSound;
	}

	/**
	 * 设置是否有声音
	 */
	public void setIsSound(boolean isSound) {
		this.isSound = isSound;
	}

	@Override
	public void show() {
		super.show();
	}

	public static Toast makeText(Context context, int resId, boolean isSound) {
		return makeText(context, context.getString(resId), isSound);
	}

	public static Toast makeText(Context context, CharSequence text,
								 boolean isSound) {
		Toast result = new Toast(context);
		// Build.VERSION.SDK holds the API level as a string, so it is parsed here before being
		// compared with 15.
		if (15 != Integer.valueOf(Build.VERSION.SDK)) {
			result = Toast.makeText(context, text, 2000);
			result.show();
		} else {
			LayoutInflater inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			View v = inflate.inflate(R.layout.new_data_toast, null);
			// Setting the minimum width to the screen width in pixels stretches the toast across
			// the display.
			v.setMinimumWidth(metrics.widthPixels);

			TextView tv = (TextView) v
					.findViewById(R.id.new_data_toast_message);
			tv.setText(text);

			result.setView(v);
			result.setDuration(Toast.LENGTH_SHORT);
		}
		return result;
	}
}
