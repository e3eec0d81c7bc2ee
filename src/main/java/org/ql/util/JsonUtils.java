package org.ql.util;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * JSON helpers over json-simple: parse a text into a JSONObject (null when it is not one) and read
 * its values as text, int or boolean with a default. The other names are the same acts.
 */
public final class JsonUtils {

	public static JSONObject parseObject(String text) {
		Object value = text == null ? null : JSONValue.parse(text);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	public static JSONObject parse(String text) { return parseObject(text); }
	public static JSONObject parseJson(String text) { return parseObject(text); }
	public static JSONObject parseJsonObject(String text) { return parseObject(text); }

	/** The value as text (JSON text for objects and arrays), or def when it is null. */
	public static String getString(Object value, String def) {
		return value == null ? def : value.toString();
	}

	public static String getString(Object value) { return getString(value, null); }
	public static String getStringValue(Object value) { return getString(value, null); }
	public static String asString(Object value) { return getString(value, null); }
	public static String asString(Object value, String def) { return getString(value, def); }
	public static String asStringOrDefault(Object value, String def) { return getString(value, def); }
	public static String toJsonString(Object value) { return getString(value, null); }

	/** A number, or a text holding one, as an int; def otherwise. */
	public static int getInt(Object value, int def) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static int getInt(Object value) { return getInt(value, 0); }
	public static int asInt(Object value) { return getInt(value, 0); }
	public static int toInt(Object value) { return getInt(value, 0); }
	public static int toInt(Object value, int def) { return getInt(value, def); }

	/** true for Boolean.TRUE or the text "true". */
	public static boolean getBoolean(Object value) {
		return Boolean.parseBoolean(String.valueOf(value));
	}

	public static boolean asBoolean(Object value) { return getBoolean(value); }
	public static boolean checkResult(Object value) { return getBoolean(value); }
}
