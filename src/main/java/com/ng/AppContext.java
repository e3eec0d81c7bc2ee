/*
 * Static holder for the application Context; it stays null until setContext runs.
 */
package com.ng;

import android.content.Context;

public final class AppContext {
	private static Context context = null;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

}
