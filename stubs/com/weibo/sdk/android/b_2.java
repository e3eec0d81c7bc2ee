/* Stand-in for the microblog SDK's app registration (obfuscated name). */
package com.weibo.sdk.android;

public class b_2 {
	public static b_2 a(String appKey, String redirectUrl) {
		return new b_2();
	}
}
