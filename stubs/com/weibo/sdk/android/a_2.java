/* Stand-in for the microblog SDK's access token (obfuscated name): token, expiry time in ms, user id. */
package com.weibo.sdk.android;

import android.text.TextUtils;

public class a_2 {
	private String token = "";
	private long expiresTime;
	private long uid;

	public a_2() {
	}

	/** expiresIn is in seconds from now. */
	public a_2(String token, String expiresIn) {
		this.token = token;
		this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	/** Valid while it holds a token that has not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String b() {
		return token;
	}

	public void c(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public long d() {
		return expiresTime;
	}

	public void b(long uid) {
		this.uid = uid;
	}

	public long e() {
		return uid;
	}
}
