package org.ql.utils.http;

import android.content.Context;

import org.ql.utils.storage.ConfigStore;

/**
 * The store AppUtils.getPreferences hands out: the default ConfigStore, each put committed at once.
 */
public final class HttpClient extends ConfigStore {
	public HttpClient(Context context) {
		super(context);
	}

	@Override
	public void putInt(String key, int value) {
		super.putInt(key, value);
		commit();
	}

	public int getLayout(String key, int def) { return getInt(key, def); }
	public int getLayout(String key) { return getInt(key); }
	public void saveLayout(String key, int value) { putInt(key, value); }
}
