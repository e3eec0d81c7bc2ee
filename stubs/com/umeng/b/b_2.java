/* Stand-in for a helper of the analytics SDK (obfuscated name), called at home start: does nothing. */
package com.umeng.b;

import android.content.Context;

public class b_2 {
	public static void a() {
	}

	public static void a(Context context) {
	}
}
