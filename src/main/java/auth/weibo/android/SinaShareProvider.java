/*
 * Sina implementation of ShareProvider around one stored token. Each request goes through a Sina
 * SDK client class with a callback object that relays the outcome to the caller's ShareCallback.
 * Both image-share methods fall back to a plain text share when no usable image is given.
 */
package auth.weibo.android;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import auth.weibo.android.model.UserInfo2;

public class SinaShareProvider extends ShareProvider {
	
	final String tag = SinaShareProvider.class.getSimpleName();
	private com.weibo.sdk.android.a_2 sinaToken;
	
	protected SinaShareProvider(com.weibo.sdk.android.a_2 accessToken) {
		this.sinaToken = accessToken;
	}

	public final com.weibo.sdk.android.a_2 getSinaToken() {
		return sinaToken;
	}

	@Override
	public final String getUserId() {
		// The token's numeric value is turned into a string, for example 12345 becomes "12345". It
		// keys the cached user info in ShareProvider.
		return ""+sinaToken.e();
	}
	
	@Override
	public final void shareText(String text, ShareCallback<Boolean, Void> callback) {
		com.weibo.sdk.android.a.a_2 weiboAPI = new com.weibo.sdk.android.a.a_2(sinaToken);
		weiboAPI.a(text, new SinaTextCallback(this,callback));
	}

	@Override
	public final void fetchUserInfo(Context context, ShareCallback<Boolean, UserInfo2> callback) {
		com.weibo.sdk.android.a.b_2 weibo = new com.weibo.sdk.android.a.b_2(sinaToken);
		// The lookup uses the same value that getUserId returns. The callback also saves the
		// result into the cache through saveUserInfo.
		weibo.a(sinaToken.e(), new SinaUserInfoCallback(this,callback,context));
	}

	@Override
	public final void shareWithImage(String text, String imgUrl, ShareCallback<Boolean, Void> callback) {
		// A null or empty URL falls back to a text-only share with the same callback.
		if (TextUtils.isEmpty(imgUrl)) {
			shareText(text, callback);
		} else {
			org.ql.util.log.Logger.info(tag, "新浪微博图文分享");
			com.weibo.sdk.android.a.a_2 weiboapi = new com.weibo.sdk.android.a.a_2(sinaToken);
			weiboapi.b(text, imgUrl, new SinaImageCallback(this,callback));
		}
	}

	@Override
	public final void shareWithLocalImage(String text, String imgPath, ShareCallback<Boolean, Void> callback) {
		// A missing path or a file that does not exist falls back to text-only sharing instead of
		// failing.
		if (TextUtils.isEmpty(imgPath) || !new File(imgPath).exists()) {
			shareText(text, callback);
		} else {
			com.weibo.sdk.android.a.a_2 weiboapi = new com.weibo.sdk.android.a.a_2(sinaToken);
			weiboapi.a(text, imgPath, new SinaFileImageCallback(this,callback));
		}
	}

}
