/*
 * Handles the negative button of the update dialog: it exits the app only when the update is
 * forced.
 */
package com.ng;

import android.app.Activity;
import android.content.DialogInterface;

import com.ng.feeflag.AppUtils;

final class ExitClickListener implements DialogInterface.OnClickListener {
	private final boolean forceUpdate;
	private final Activity activity;

	final UpdateDialogCallback owner;

	ExitClickListener(UpdateDialogCallback owner, boolean forceUpdate, Activity activity) {
		this.owner = owner;
		this.forceUpdate = forceUpdate;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// For an optional update nothing happens here, and the app keeps running.
		if (forceUpdate) {
			AppUtils.exitApp(activity);
		}
	}
}
