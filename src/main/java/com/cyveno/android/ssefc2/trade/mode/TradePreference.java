/*
 * Reads trade settings from the default SharedPreferences through a Context stored statically by
 * init. Until init runs, string lookups return null and boolean lookups return false.
 */
package com.cyveno.android.ssefc2.trade.mode;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyveno.android.ssefc2.R;

public class TradePreference {

	private static Context context=null;
	
	/**
	 * 获取相应SharedPreference中的String数据
	 */
	public static String getPrefStringValue(String key){
		if(context==null){
			return null;
		}
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
		// With readAgain false, defaults from this resource are written only once, so later calls
		// leave user-changed values intact.
		PreferenceManager.setDefaultValues(context, R.layout.trade_setting_items, false);
		// A missing key falls back to the same string resource whatever key was asked for.
		return sp.getString(key, context.getResources().getString(R.string.trade_require_data_frquence_list_default_value));
	}
	
	/**
	 * 获取相应SharedPreference中的boolean数据
	 */
	public static boolean getPrefBooleanValue(String key){
		boolean b=false;
		if(context!=null){
			SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
			PreferenceManager.setDefaultValues(context, R.layout.trade_setting_items, false);
			b= sp.getBoolean(key, false);
		}
		return b;
	}
	
	
	public static void init(Context context_){
		context=context_;
	}
}
