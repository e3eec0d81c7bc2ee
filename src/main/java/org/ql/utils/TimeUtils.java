package org.ql.utils;

/**
 * Time helpers.
 */
public final class TimeUtils {

	/** Milliseconds as HH:mm:ss, e.g. 3725000 gives 01:02:05. */
	public static String formatDuration(long millis) {
		long s = millis / 1000;
		return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
	}
}
