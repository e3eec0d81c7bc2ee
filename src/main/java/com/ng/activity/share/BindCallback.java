/*
 * Receives the result of a Weibo authorization started by AccountBindActivity and sets that
 * platform's checkbox image on or off.
 */
package com.ng.activity.share;

import auth.weibo.android.ShareCallback;
import auth.weibo.android.WeiboPlatform;

import smc.ng.dxtv.hq.R;

final class BindCallback extends ShareCallback {
	BindCallback(AccountBindActivity accountBindActivity,
			WeiboPlatform weiboPlatform) {
		activity = accountBindActivity;
		platform = weiboPlatform;
	}

	final AccountBindActivity activity;
	private final WeiboPlatform platform;

	@Override
	public final void onResult(Object result0, Object result) {
		// The first result argument carries the success flag; any platform other than Sina updates
		// the Tencent box.
		Boolean ok = (Boolean) result0;
		if (platform == WeiboPlatform.SINA_WEIBO) {
			activity.sinaCheckbox
					.setImageResource(!ok ? R.drawable.smc_checkbox_off
							: R.drawable.smc_checkbox_on);
		} else {
			activity.tencentCheckbox
					.setImageResource(!ok ? R.drawable.smc_checkbox_off
							: R.drawable.smc_checkbox_on);
		}
	}

}
