/* Stand-in for the second microblog SDK's sign-in token (obfuscated name): token, expiry, openid, openkey. */
package com.tencent.weibo.f;

import android.text.TextUtils;

public class a_2 {
	private String token = "";
	private String expiresIn = "0";
	private String openid = "";
	private String openkey = "";

	public String a() {
		return openid;
	}

	public String b() {
		return openkey;
	}

	public String g() {
		return token;
	}

	public String h() {
		return expiresIn;
	}

	/** Valid while it holds a token. */
	public boolean f() {
		return !TextUtils.isEmpty(token);
	}

	public void h(String token) {
		this.token = token;
	}

	public void i(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void b(String openid) {
		this.openid = openid;
	}

	public void c(String openkey) {
		this.openkey = openkey;
	}
}
