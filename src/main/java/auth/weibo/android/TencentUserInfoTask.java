/*
 * Runnable that fetches the authorized Tencent user's profile on a background thread. For a reply
 * with ret 0, it maps the data object into a UserInfo2, caches it through saveUserInfo and reports
 * it to the callback. The callback runs on that background thread.
 */
package auth.weibo.android;

import android.content.Context;
import android.util.Log;

import auth.weibo.android.model.UserInfo2;
import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

final class TencentUserInfoTask implements Runnable {
	
	final TencentShareProvider provider;
	private final Context context;
	private final ShareCallback callback;

	TencentUserInfoTask(TencentShareProvider provider, Context context, ShareCallback callback) {
		this.provider = provider;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		String result = "";
		String format = "json";
		com.tencent.weibo.a.d weiboClient = new com.tencent.weibo.a.d("2.a");
		UserInfo2 weiboUserInfo = null;
		try {
			result = weiboClient.a(provider.tencentToken, format);
			Log.v(provider.tag, "result=" + result);
			JSONObject userinfo = JsonUtils.parseObject(result);
			if (userinfo!=null && JsonUtils.getInt(userinfo.get("ret")) == 0) {
				weiboUserInfo = new UserInfo2();
				// If the data object is missing, the next line throws. The catch then reports
				// false without touching the cache.
				JSONObject data = (JSONObject) userinfo.get("data");
				weiboUserInfo.setNick(JsonUtils.getString(data.get("nick")));
				weiboUserInfo.setHead(JsonUtils.getString(data.get("head")));
				weiboUserInfo.setName(JsonUtils.getString(data.get("name")));
				weiboUserInfo.setUid(JsonUtils.getString(data.get("openid")));
				int sex = JsonUtils.getInt(data.get("sex"));
				// A sex of 0 is stored as 1 and other values are kept, so 2 stays 2.
				weiboUserInfo.setSex(sex==0?1:sex);
			}
			// A null result from a ret other than 0 leaves the existing cache entry unchanged.
			provider.saveUserInfo(context, weiboUserInfo);
			if(callback!=null) callback.onResult(weiboUserInfo!=null, weiboUserInfo);
		} catch (Exception e) {
			if(callback!=null) callback.onResult(false, null);
		}
	}
	
}
