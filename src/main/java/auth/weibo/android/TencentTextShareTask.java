/*
 * Runnable that posts plain text to Tencent Weibo with the provider's token on the HandlerThread
 * started by TencentShareProvider. It reports true only for a JSON reply with ret 0. Any other
 * reply or a thrown exception reports false, and the callback runs on that background thread.
 */
package auth.weibo.android;

import android.util.Log;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

final class TencentTextShareTask implements Runnable {
	
	final TencentShareProvider provider;
	private final String text;
	private final ShareCallback callback;

	TencentTextShareTask(TencentShareProvider provider, String text, ShareCallback callback) {
		this.provider = provider;
		this.text = text;
		this.callback = callback;
	}

	@Override
	public void run() {
		String result = "";
		String format = "json";
		String clientip = "127.0.0.1";
		com.tencent.weibo.a.c weiboClient = new com.tencent.weibo.a.c("2.a");
		try {
			// Format "json" is requested so that the reply can be parsed below. The client IP is
			// sent as the loopback address.
			result = weiboClient.a(provider.tencentToken, format, text, clientip);
			Log.v(provider.tag, "result=" + result);
			JSONObject resultJson = JsonUtils.parseObject(result);
			if(resultJson!=null && JsonUtils.getInt(resultJson.get("ret"))==0) {
				if(callback!=null) callback.onResult(true, null);
			} else if(callback!=null) callback.onResult(false, null);
		} catch (Exception e) {
			if(callback!=null) callback.onResult(false, null);
		} finally {
			// The finally block runs a() on the client after both success and failure.
			weiboClient.a();
		}
	}
	
}
