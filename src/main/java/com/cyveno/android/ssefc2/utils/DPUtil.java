/*
 * Converts dp or sp to pixels using the screen's density or scaled density, rounding to the
 * nearest pixel. For example, 25dp at density 1.5 gives 38px.
 */
package com.cyveno.android.ssefc2.utils;

import android.content.Context;

/**
 * dp / sp 与像素的换算.
 */
public class DPUtil {

	public static int Dp2Px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

}
