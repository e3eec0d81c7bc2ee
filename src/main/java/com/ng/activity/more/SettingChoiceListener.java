/*
 * Applies a video-quality pick: the index selects both the shown name and the stored value, so
 * qualityNames and qualityValues must be parallel arrays in the same order.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

import com.ng.settings.PlayerSettings;

final class SettingChoiceListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingChoiceListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.qualityView.setText(PlayerSettings.qualityNames[which]);
		activity.settings.setQuality(PlayerSettings.qualityValues[which]);
		dialog.dismiss();
	}
}
