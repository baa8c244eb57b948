/*
 * Forwards log calls to android.util.Log only while the static enabled flag is true.
 */
package com.jf.sdk.log;

import android.util.Log;

public final class Logger {

	/**
	 * Public and static, so any caller can flip it directly as well as through setEnabled.
	 */
	public static boolean enabled = true;
	
	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}
	
	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}
	
	public static void e(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}
	
	public static void error(String tag, Throwable ex) {
		if (enabled) {
			Log.e(tag, ex.getMessage(), ex);
		}
	}
	
	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}
}
