/*
 * Reads this app's display label from the package manager and compares it with the MARKET_SSEFC
 * name.
 */
package com.cyveno.android.ssefc2.pub;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MarketSetting {
	public final static String MARKET_SSEFC = "上海航运运价";
	
	/**
	 * Resolves the app's own ApplicationInfo by package name with flags 0, then casts the label
	 * returned by getApplicationLabel to String.
	 */
	public static String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}
	
	public static boolean isShow(Context context)
	{
		String name = getApplicationName(context);
		if(MARKET_SSEFC.equals(name)) {
		}
		return true;		
	}
}
