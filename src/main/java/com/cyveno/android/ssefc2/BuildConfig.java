package com.cyveno.android.ssefc2;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
