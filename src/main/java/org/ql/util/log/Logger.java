/*
 * Static wrappers over android.util.Log: log, debug and d write at debug level, info at info
 * level, verbose and trace at verbose level, error at error level; each message goes through
 * String.valueOf, so null logs as the text null.
 */
package org.ql.util.log;

import android.util.Log;

/**
 * The app's logger over android.util.Log; the one-argument forms log under TAG.
 */
public final class Logger {
	private static final String TAG = "Logger";

	public static void log(String msg) { log(TAG, msg); }
	public static void log(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
	public static void debug(String msg) { log(TAG, msg); }
	public static void debug(String tag, String msg) { log(tag, msg); }
	public static void d(String tag, String msg) { log(tag, msg); }
	public static void info(String msg) { info(TAG, msg); }
	public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
	public static void verbose(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
	public static void trace(String tag, String msg) { verbose(tag, msg); }
	public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
