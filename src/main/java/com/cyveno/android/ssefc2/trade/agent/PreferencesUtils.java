/*
 * Reads and writes single string and int values in the app's default SharedPreferences, looking
 * the store up on every call. The getters return the given default when the key is absent.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 读写应用默认的 SharedPreferences.
 */
public class PreferencesUtils {

	public static String getString(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit() writes synchronously, so the value is stored when the call returns, but the
		// calling thread waits for the write.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}

}
