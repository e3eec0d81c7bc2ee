/* Stand-in for the microblog SDK's request failure (obfuscated name): a() is the HTTP status; the stand-in never fails. */
package com.weibo.sdk.android;

public class j extends Exception {
	public int a() {
		return 0;
	}
}
