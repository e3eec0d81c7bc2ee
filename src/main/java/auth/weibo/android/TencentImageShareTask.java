/*
 * Runnable that posts text with an image to Tencent Weibo using the provider's token.
 * TencentShareProvider runs it on a background thread it starts. It reports true only when the
 * reply is JSON with ret equal to 0. Any other reply or an exception reports false, and the
 * callback runs on that background thread.
 */
package auth.weibo.android;

import android.util.Log;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

final class TencentImageShareTask implements Runnable {
	
	final TencentShareProvider provider;
	private final String text;
	private final String imagePath;
	private final ShareCallback callback;

	TencentImageShareTask(TencentShareProvider provider, String text, String imagePath, ShareCallback callback) {
		this.provider = provider;
		this.text = text;
		this.imagePath = imagePath;
		this.callback = callback;
	}

	@Override
	public void run() {
		String result = "";
		String format = "json";
		String clientip = "127.0.0.1";
		com.tencent.weibo.a.c weiboClient = new com.tencent.weibo.a.c("2.a");
		try {
			result = weiboClient.a(provider.tencentToken, format, text, clientip, imagePath);
			Log.v(provider.tag, "result=" + result);
			JSONObject resultJson = JsonUtils.parseObject(result);
			// A missing ret is read through JsonUtils.getInt, and a JSON object without ret is not
			// treated as success here only if getInt returns nonzero for it.
			if(resultJson!=null && JsonUtils.getInt(resultJson.get("ret"))==0) {
				if(callback!=null) callback.onResult(true, null);
			} else if(callback!=null) callback.onResult(false, null);
		} catch (Exception e) {
			if(callback!=null) callback.onResult(false, null);
		} finally {
			// a() is called on the client whether the request succeeded or threw.
			weiboClient.a();
		}
	}
	
}
