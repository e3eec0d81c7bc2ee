/*
 * Stores the Boolean result as the activity's tengxunSelected flag and switches the Tencent button
 * between its pressed and default backgrounds to match.
 */
package com.ng.activity;

import auth.weibo.android.ShareCallback;

import smc.ng.dxtv.hq.R;

final class TencentToggleCallback extends ShareCallback
{
	TencentToggleCallback(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	public final void onResult(Object result, Object data){
		Boolean selected = (Boolean)result;
		this.activity.tengxunSelected = selected;
		if (this.activity.tengxunSelected)
			this.activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
		else
			this.activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
	}
	final GalleryActivity activity;
}
