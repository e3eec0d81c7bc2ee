/*
 * Stores the Boolean result as the activity's sinaSelected flag and sets the Sina button
 * background to match. GalleryHandler reads the same flag when it shows the comment layout.
 */
package com.ng.activity;

import auth.weibo.android.ShareCallback;

import smc.ng.dxtv.hq.R;

final class SinaToggleCallback extends ShareCallback
{
	SinaToggleCallback(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
		}

	@Override
	public final void onResult(Object result, Object data){
		Boolean selected = (Boolean)result;
		this.activity.sinaSelected = selected;
		if (this.activity.sinaSelected)
			this.activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
		else
			this.activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
	}
	final GalleryActivity activity;
}
