/*
 * Stores the Boolean result in directSend. Only when it is true does it start a download of the
 * current URL with the shown title, content type and video id, and the start toast appears only if
 * that call reports success.
 */
package com.ng.activity.player;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class DownloadCallback extends AsyncCallback {

	DownloadCallback(BroadcastActivity activity) {
		this.activity = activity;
	}

	private final BroadcastActivity activity;

	@Override
	public void onResult(Object result, Object param) {
		activity.directSend = (Boolean) result;
		if (activity.directSend) {
			boolean success = AppUtils.downloadVideo(activity, activity.url,
					(activity).titleView.getText().toString(),
					(activity).contentType, (activity).videoId);
			if (success)
				ToastUtil.show(activity, "节目开始下载！");
		}
	}
}
