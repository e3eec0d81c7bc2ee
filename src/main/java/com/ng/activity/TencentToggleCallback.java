package com.ng.activity;

import auth.weibo.android.ShareCallback;

import smc.ng.dxtv.hq.R;

final class TencentToggleCallback extends ShareCallback
{
	TencentToggleCallback(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
	}

	@Override
	public final void onResult(Object paramObject1, Object paramObject2){
		// A null result would throw when tested as a boolean.
		Boolean localBoolean = (Boolean)paramObject1;
		// The stored choice and the button background are kept in step.
		this.activity.tengxunSelected = localBoolean;
		if (this.activity.tengxunSelected)
			this.activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
		else
			this.activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
	}
	final GalleryActivity activity;
}
