/* Stand-in for the second microblog SDK's user API (obfuscated name): answers the signed-in user's profile. */
package com.tencent.weibo.a;

import com.tencent.weibo.f.a_2;

import org.json.simple.JSONObject;

public class d {
	public d(String version) {
	}

	@SuppressWarnings("unchecked")
	public String a(a_2 oauth, String format) throws Exception {
		JSONObject data = new JSONObject();
		data.put("openid", oauth.a());
		data.put("name", "user" + oauth.a());
		data.put("nick", "user" + oauth.a());
		data.put("head", "");
		data.put("sex", 1);
		JSONObject reply = new JSONObject();
		reply.put("ret", 0);
		reply.put("data", data);
		return reply.toJSONString();
	}
}
