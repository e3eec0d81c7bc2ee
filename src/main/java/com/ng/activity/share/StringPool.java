package com.ng.activity.share;

/** The app's own hidden strings, looked up by number; none is decoded here, so each lookup gives "". */
public final class StringPool {
	public static String get(int id) {
		return "";
	}
}
