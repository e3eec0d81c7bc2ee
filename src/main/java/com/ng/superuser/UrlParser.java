/*
 * Turns a URL's query and fragment parameters into one Bundle of decoded strings. Fragment values
 * overwrite query values with the same key, and a malformed URL gives an empty Bundle.
 */
package com.ng.superuser;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public final class UrlParser {
	public static Bundle parseUrl(String url) {
		Bundle bundle;
		try {
			URL parsedUrl = new URL(url);
			bundle = parseQuery(parsedUrl.getQuery());
			bundle.putAll(parseQuery(parsedUrl.getRef()));
		} catch (MalformedURLException e) {
			bundle = new Bundle();
		}
		return bundle;
	}

	private static Bundle parseQuery(String query) {

		Bundle params = new Bundle();
		if (query != null) {
			String[] entries;
			String[] pair;
			int count;
			count = (entries = query.split("&")).length - 0;
			for (int i = 0; i < count; ++i) {
				String entry = entries[i];
				// The split happens at the first "=" only, so "a=b=c" yields key a and value b=c.
				pair = entry.split("=", 2);
				// a parameter without "=" or value gets an empty value
				String value = pair.length > 1 ? pair[1] : "";
				String key = pair[0];
				params.putString(URLDecoder.decode(key),
						URLDecoder.decode(value));
			}
		}
		return params;
	}
}
