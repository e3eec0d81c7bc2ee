/*
 * Reports the outcome of a Sina post with an image URL to the caller's ShareCallback as true or
 * false, with a null result in every case.
 */
package auth.weibo.android;

import android.text.TextUtils;
import android.util.Log;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

final class SinaImageCallback implements com.weibo.sdk.android.net.g {
	
	final SinaShareProvider provider;
	private final ShareCallback callback;

	SinaImageCallback(SinaShareProvider provider, ShareCallback callback) {
		this.provider = provider;
		this.callback = callback;
	}

	@Override
	public void a(String response) {
		Log.v(provider.tag, "onComplete  " + response);
		JSONObject resultJson = JsonUtils.parseObject(response);
		// A reply succeeds only if it parses to a JSON object with no error_code, or an empty one.
		// Any error_code such as "20019" gives false.
		if (resultJson!=null && TextUtils.isEmpty(JsonUtils.getString(resultJson.get("error_code")))) {
			if(callback!=null) callback.onResult(true, null);
		}else{
			if(callback!=null) callback.onResult(false, null);
		}
	}

	@Override
	public void a(com.weibo.sdk.android.j error) {
		// Transport or SDK errors log the message and status code and report false.
		Log.v(provider.tag, "onError ：" + error.getMessage() + "    statusCode is " + error.a());
		if(callback!=null) callback.onResult(false, null);
	}

}
