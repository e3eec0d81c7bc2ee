/*
 * Runs when the user confirms unbinding in AccountBindActivity. It clears the stored token for
 * that activity's user id and platform, then turns the matching checkbox off.
 */
package com.ng.activity.share;

import android.content.DialogInterface;

import auth.weibo.android.WeiboPlatform;
import auth.weibo.android.WeiboTokenStore;

import smc.ng.dxtv.hq.R;

final class UnbindListener implements DialogInterface.OnClickListener {
	final AccountBindActivity activity;
	private final WeiboPlatform platform;
	
	 UnbindListener(AccountBindActivity accountBindActivity,
			WeiboPlatform platform2) {
		activity = accountBindActivity;
		platform = platform2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The checkbox is switched off right after this call, with no check of the store's
		// outcome.
		WeiboTokenStore.clearToken(activity, activity.userId, platform);
		
		// Any platform other than Sina updates the Tencent box.
		if(platform == WeiboPlatform.SINA_WEIBO) {
			activity.sinaCheckbox.setImageResource(R.drawable.smc_checkbox_off);
		}else{
			activity.tencentCheckbox.setImageResource(R.drawable.smc_checkbox_off);
		}
	}
}
