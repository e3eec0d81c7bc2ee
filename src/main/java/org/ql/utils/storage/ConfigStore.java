package org.ql.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's key/value store over SharedPreferences: the default preferences, or the file of the
 * given name. Reads see what is committed; writes wait for commit() or close() (apply() writes in
 * the background).
 * Numbers are kept as longs, so a value put as int or long reads back in either form.
 */
public class ConfigStore {
	private final SharedPreferences prefs;
	private final SharedPreferences.Editor editor;

	public ConfigStore(Context context) {
		this(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public ConfigStore(Context context, String name) {
		this(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	private ConfigStore(SharedPreferences prefs) {
		this.prefs = prefs;
		this.editor = prefs.edit();
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public String getString(String key) { return getString(key, null); }
	public String get(String key) { return getString(key, null); }

	public long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public long getLong(String key) { return getLong(key, 0); }
	public long get(String key, long def) { return getLong(key, def); }
	public int getInt(String key, int def) { return (int) getLong(key, def); }
	public int getInt(String key) { return getInt(key, 0); }

	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	public boolean put(String key, String value) {
		putString(key, value);
		return true;
	}

	public void putLong(String key, long value) {
		editor.putLong(key, value);
	}

	public void put(String key, long value) { putLong(key, value); }
	public void putInt(String key, int value) { putLong(key, value); }

	public void remove(String key) {
		editor.remove(key);
	}

	public boolean commit() {
		return editor.commit();
	}

	public void close() { commit(); }
	public void apply() { editor.apply(); }
}
