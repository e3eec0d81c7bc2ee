package com.ng.activity;

import auth.weibo.android.ShareCallback;

import smc.ng.dxtv.hq.R;

final class SinaToggleCallback extends ShareCallback
{
	SinaToggleCallback(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
		}

	@Override
	public final void onResult(Object paramObject1, Object paramObject2){
		Boolean localBoolean = (Boolean)paramObject1;
		// GalleryHandler reads sinaSelected to redraw this button when code -3 arrives.
		this.activity.sinaSelected = localBoolean;
		if (this.activity.sinaSelected)
			this.activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
		else
			this.activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
	}
	final GalleryActivity activity;
}
