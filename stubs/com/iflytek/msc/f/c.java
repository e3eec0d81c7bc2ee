/* Stand-in for the speech SDK's data service (obfuscated name): signs in, and answers uploads, downloads and searches with empty data. */
package com.iflytek.msc.f;

import android.content.Context;

final class c {
	static void a(Context context, String user, String password, String params) {
	}

	byte[] a(Context context, String name, byte[] data, String params) {
		return new byte[0];
	}

	byte[] a(Context context, String params) {
		return new byte[0];
	}

	byte[] a(Context context, String params, String keyword) {
		return new byte[0];
	}
}
