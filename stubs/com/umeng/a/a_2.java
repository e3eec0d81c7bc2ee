/* Stand-in for a helper of the analytics SDK (obfuscated name), called at home start: does nothing. */
package com.umeng.a;

import android.content.Context;

public class a_2 {
	public static void c(Context context) {
	}
}
