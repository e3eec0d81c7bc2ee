/*
 * Builds a UserInfo2 from Sina's profile JSON reply, caches it through the provider and passes it
 * to the caller's callback. A reply with an error_code, or one that does not parse, yields null
 * and a false status.
 */
package auth.weibo.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import auth.weibo.android.model.UserInfo2;
import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

final class SinaUserInfoCallback implements com.weibo.sdk.android.net.g {
	
	final SinaShareProvider provider;
	private final ShareCallback callback;
	private final Context context;

	SinaUserInfoCallback(SinaShareProvider provider, ShareCallback callback, Context context) {
		this.provider = provider;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void a(String response) {
		Log.v(provider.tag, "response=" + response);
		JSONObject userinfo = JsonUtils.parseObject(response);
		UserInfo2 weiboUserInfo = null;
		if (userinfo!=null && TextUtils.isEmpty(JsonUtils.getString(userinfo.get("error_code")))) {
			weiboUserInfo = new UserInfo2();
			weiboUserInfo.setNick(JsonUtils.getString(userinfo.get("name")));
			// Sina's name field fills both nick and name.
			weiboUserInfo.setName(JsonUtils.getString(userinfo.get("name")));
			weiboUserInfo.setHead(JsonUtils.getString(userinfo.get("profile_image_url")));
			weiboUserInfo.setUid(JsonUtils.getString(userinfo.get("idstr")));
			String sex = JsonUtils.getString(userinfo.get("gender"), "n");
			// A gender of "m" maps to 1 and "f" maps to 0. Any other value, including the "n"
			// default used when the field is absent, also maps to 1.
			weiboUserInfo.setSex("m".equals(sex) ? 1 : ("f".equals(sex) ? 0 : 1));
		}
		// This runs even when parsing failed. saveUserInfo ignores null, so the earlier cached
		// copy remains.
		provider.saveUserInfo(context, weiboUserInfo);
		if(callback!=null){
			callback.onResult(weiboUserInfo!=null, weiboUserInfo);
		}
	}

	@Override
	public void a(com.weibo.sdk.android.j error) {
		// A transport error skips the cache and reports false.
		if(callback!=null) callback.onResult(false, null);
	}

}
