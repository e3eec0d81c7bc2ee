/*
 * Shows a success or failure toast for a Sina Weibo share based on the Boolean result.
 */
package com.ng.activity;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class SinaShareCallback2 extends AsyncCallback
{
	SinaShareCallback2(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	public final void onResult(Object result, Object data)
	{
		Boolean success = (Boolean)result;
		ToastUtil.show(this.activity, success.booleanValue() ? "新浪微博分享成功" : "新浪微博分享失败");
		// This runs for both outcomes, so the comment box becomes usable again either way.
		this.activity.commentEdit.setEnabled(true);
	}
	final GalleryActivity activity;
}
