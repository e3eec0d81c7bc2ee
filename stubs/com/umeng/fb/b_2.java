/* Stand-in for the feedback SDK (obfuscated name): opens nothing and checks no replies. */
package com.umeng.fb;

import android.content.Context;

public class b_2 {
	public static void a(Context context) {
	}

	public static void a(Context context, a_2 notice) {
	}

	public static void b() {
	}
}
