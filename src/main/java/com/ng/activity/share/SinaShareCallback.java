/*
 * Reports a Sina Weibo share result: it marks slot 0 of finished, lets checkAllDone close the
 * screen if Tencent is also done, then toasts success or failure.
 */
package com.ng.activity.share;

import android.widget.Toast;

import com.ng.ui.AsyncCallback;

final class SinaShareCallback extends AsyncCallback {
	final Share2WeiboActivity activity;
	
	SinaShareCallback(Share2WeiboActivity share2WeiboActivity) {
		activity = share2WeiboActivity;
	}

	@Override
	public final void onResult(Object result0, Object result) {
		Boolean ok = (Boolean)result0;
		// The slot must be set before checkAllDone, or the screen would never close.
		activity.finished[0] = true;
		activity.checkAllDone();
		Toast.makeText(
				activity,
				ok ? "新浪微博分享成功"
						: "新浪微博分享失败", Toast.LENGTH_LONG).show();
	}
}
