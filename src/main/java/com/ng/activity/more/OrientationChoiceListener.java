/*
 * Applies a choice from the player-rotation dialog: index 0 is manual, index 1 turns on automatic
 * landscape rotation, and the label comes from the same two-item list.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

final class OrientationChoiceListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	OrientationChoiceListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String[] items = new String[] { "手动", "横屏自动" };
		activity.autoRotateView.setText(items[which]);
		activity.settings.setAutoRotatePlayer(which == 1);

		dialog.dismiss();
	}

}
