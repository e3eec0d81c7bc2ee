/*
 * Handles the join button: a logged-in user whose account type is above 1 gets a two-choice dialog
 * leading to video capture or local video selection through VideoSourceDialogListener, and anyone
 * else is sent to the login choice.
 */
package com.ng.activity.bbs;

import android.view.View;

import com.ng.account.AccountManager;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.app.alert.AlertBuilder;

final class JoinClickListener implements View.OnClickListener {
	private final BbsActivity activity;

	JoinClickListener(BbsActivity bbsActivity) {
		activity = bbsActivity;
	}

	@Override
	public final void onClick(View arg0) {
		UserInfo userInfo = AccountManager.getInstance().getLoginUser(
				activity, true);
		if (userInfo != null && userInfo.getAccountType() > 1) {
			AlertBuilder dialog = new AlertBuilder(activity);
			dialog.setItems(new String[] { "", "" },
					new VideoSourceDialogListener(activity, activity));
			dialog.show();
		} else {
			AccountManager.showLoginChoice(activity);
		}
	}

}
