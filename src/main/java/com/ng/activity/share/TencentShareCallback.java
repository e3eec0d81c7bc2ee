/*
 * Reports a Tencent Weibo share result: it marks slot 1 of finished, lets checkAllDone close the
 * screen if Sina is also done, then toasts success or failure.
 */
package com.ng.activity.share;

import android.widget.Toast;

import com.ng.ui.AsyncCallback;

final class TencentShareCallback extends AsyncCallback {
	final Share2WeiboActivity activity;
	
	
	TencentShareCallback(Share2WeiboActivity share2WeiboActivity) {
		activity = share2WeiboActivity;
	}

	@Override
	public final void onResult(Object result0, Object result) {
		Boolean ok = (Boolean)result0;
		// The slot must be set before checkAllDone, or the screen would never close.
		activity.finished[1] = true;
		activity.checkAllDone();
		Toast.makeText(
				activity,
				ok ? "腾讯微博分享成功"
						: "腾讯微博分享失败", Toast.LENGTH_LONG).show();
	}
}
