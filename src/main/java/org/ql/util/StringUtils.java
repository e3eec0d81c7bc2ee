/*
 * Static text helpers; the validators answer false on null, and appendParam returns null for a
 * null url.
 */
package org.ql.util;

import android.text.TextUtils;

import org.ql.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * String, url and validation helpers.
 */
public final class StringUtils {

	public static boolean isEmpty(String text) {
		return TextUtils.isEmpty(text);
	}

	/** An 11-digit mobile number starting with 1. */
	public static boolean isPhoneNumber(String text) {
		// matches needs the whole text to fit, so a leading +86 fails.
		return text != null && text.matches("1\\d{10}");
	}

	public static boolean isEmail(String text) {
		return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** Adds name=value (value url-encoded) to the url's query. */
	public static String appendParam(String url, String name, Object value) {
		if (url == null) return null;
		try {
			// Uses ? when the url has no query yet, else &, so value 1 b under a turns p?x into
			// p?x&a=1+b.
			return url + (url.indexOf('?') < 0 ? "?" : "&") + name + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String formatTime(long millis) { return TimeUtils.formatDuration(millis); }
}
