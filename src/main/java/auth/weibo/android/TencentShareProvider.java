/*
 * Tencent implementation of ShareProvider that holds one token. Each share or fetch is a Runnable
 * task posted to a newly started HandlerThread, so each call gets its own thread and its callback
 * runs off the main thread. Both image methods use the same image task.
 */
package auth.weibo.android;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import auth.weibo.android.model.UserInfo2;

public class TencentShareProvider extends ShareProvider {

	final String tag = TencentShareProvider.class.getSimpleName();
	/**
	 * This is package-private so the task classes can read the token directly.
	 */
	com.tencent.weibo.f.a_2 tencentToken;
	
	protected TencentShareProvider(com.tencent.weibo.f.a_2 accessToken) {
		tencentToken = accessToken;
	}

	public final com.tencent.weibo.f.a_2 getTencentToken() {
		return tencentToken;
	}

	@Override
	public final String getUserId() {
		// The user id comes straight from the token and keys the cached user info.
		return tencentToken.a();
	}
	
	@Override
	public final void shareText(String text, ShareCallback<Boolean, Void> callback) {
		HandlerThread handlerThread = new HandlerThread("HandlerThread");
		handlerThread.start();
		Handler handler = new Handler(handlerThread.getLooper());
		handler.post(new TencentTextShareTask(this,text,callback));
	}

	@Override
	public final void fetchUserInfo(final Context context, final ShareCallback<Boolean, UserInfo2> callback) {
		HandlerThread handlerThread = new HandlerThread("HandlerThread");
		handlerThread.start();
		Handler handler = new Handler(handlerThread.getLooper());
		handler.post(new TencentUserInfoTask(this,context,callback));
	}
	
	@Override
	public final void shareWithImage(String text, String imgUrl, ShareCallback<Boolean, Void> callback) {
		// URLs and local paths are handled the same way: the string is passed on as imgPath with
		// no existence check, unlike the Sina provider.
		shareWithLocalImage(text, imgUrl, callback);
	}
	
	@Override
	public final void shareWithLocalImage(String text, String imgPath, ShareCallback<Boolean, Void> callback) {
		// Only emptiness is checked. A null or empty path falls back to text-only sharing.
		if (TextUtils.isEmpty(imgPath)) {
			shareText(text, callback);
		} else {
			org.ql.util.log.Logger.info(tag, "腾讯微博图文分享");
			
			HandlerThread handlerThread = new HandlerThread("HandlerThread");
			handlerThread.start();
			Handler handler = new Handler(handlerThread.getLooper());
			handler.post(new TencentImageShareTask(this,text,imgPath,callback));
		}
	}

}
