/*
 * Applies an auto-refresh interval pick, using the index into the parallel refreshIntervalLabels
 * and refreshIntervalValues arrays for the label and the saved interval.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

import com.ng.settings.PlayerSettings;

final class SettingDetailChoiceListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingDetailChoiceListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.autoRefreshView.setText(PlayerSettings.refreshIntervalLabels[which]);
		activity.settings.setAutoRefreshTime(PlayerSettings.refreshIntervalValues[which]);

		dialog.dismiss();
	}
}
