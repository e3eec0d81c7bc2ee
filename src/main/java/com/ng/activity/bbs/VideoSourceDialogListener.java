/*
 * Starts the video source chosen in the join dialog; the result returns to the second activity's
 * onActivityResult.
 */
package com.ng.activity.bbs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.ng.activity.more.LocalVideoActivity;

public final class VideoSourceDialogListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final Activity activity2;

	public VideoSourceDialogListener(Activity bbsActivity, Activity activity) {
		this.activity = bbsActivity;
		activity2 = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent;
		// Item 0 records a new video with the system capture action under request code 10, and
		// item 1 picks an existing one in LocalVideoActivity under request code 5;
		// BbsActivity.onActivityResult tells them apart by these codes. Other positions do
		// nothing.
		if (which == 0) {
			intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			activity2.startActivityForResult(intent, 10);
		} else if (which == 1) {
			intent = new Intent();
			intent.setClass(activity2, LocalVideoActivity.class);
			activity2.startActivityForResult(intent, 5);
		}
	}
}
