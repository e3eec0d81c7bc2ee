/*
 * Share-grid entry whose click checks weixinShare.supportsTimeline(); if supported it calls
 * shareWeixin(true) on the activity, otherwise it shows a long toast asking for an app update.
 */
package com.ng.activity.share;

import android.view.View;
import android.widget.Toast;

import smc.ng.dxtv.hq.R;

final class MomentsShareItem extends ShareItem {
	
	final ShareActivity activity;
	
	MomentsShareItem(ShareActivity activity, String label) {
		super(R.drawable.share_icon_pyq, label);
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if(activity.weixinShare.supportsTimeline()) {
        	activity.shareWeixin(true);
        } else {
        	Toast.makeText(activity, "您的微信版本太低，请更新微信版本至4.2以上！", Toast.LENGTH_LONG).show();
        }
	}
}
