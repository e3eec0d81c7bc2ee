/*
 * Handles a pick from the push-time dialog: when the choice differs from the current index, it
 * shows dialog 1 and saves the chosen range to the server, and ConfigUpdateCallback applies it
 * locally on reply.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

import com.ng.account.AccountManager;
import com.ng.settings.PlayerSettings;
import com.jalnefen.pms.api.UserSettingApi;

final class ConfigChoiceListener implements DialogInterface.OnClickListener {
	private final int currentIndex;
	final SettingActivity activity;

	ConfigChoiceListener(SettingActivity activity, int value) {
		this.activity = activity;
		this.currentIndex = value;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		dialog.dismiss();

		if (index != currentIndex) {
			activity.showDialog(1);

			int userId = AccountManager.getInstance().getCurrentUser().getId();
			// Each pushTimeRanges entry holds two values joined by '&'; the first part and the
			// second part go to saveUserSetting in that order.
			String[] tokens = PlayerSettings.pushTimeRanges[index].split("&");

			UserSettingApi.saveUserSetting(activity, userId, tokens[0], tokens[1],
					new ConfigUpdateCallback(this, index));
		}

	}

}
