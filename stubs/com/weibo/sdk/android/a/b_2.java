/* Stand-in for the microblog SDK's user API (obfuscated name): answers a user's profile. */
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.net.g;

import org.json.simple.JSONObject;

public class b_2 {
	public b_2(com.weibo.sdk.android.a_2 token) {
	}

	@SuppressWarnings("unchecked")
	public void a(long uid, g listener) {
		JSONObject user = new JSONObject();
		user.put("idstr", String.valueOf(uid));
		user.put("name", "user" + uid);
		user.put("profile_image_url", "");
		user.put("gender", "n");
		listener.a(user.toJSONString());
	}
}
