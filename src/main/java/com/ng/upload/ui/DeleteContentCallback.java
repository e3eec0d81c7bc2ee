/*
 * Handles the result of the content-delete request sent from UploadActivity. On success it
 * refreshes the video list, leaves edit mode and restores the edit button, and on failure it only
 * shows a toast. In both cases it hides the loading mask that the delete click made visible.
 */
package com.ng.upload.ui;

import android.view.View;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;

import smc.ng.dxtv.hq.R;

final class DeleteContentCallback extends AsyncCallback {
	final UploadActivity activity;

	DeleteContentCallback(UploadActivity uploadactivity) {
		super();
		activity = uploadactivity;
	}

	@Override
	public final void onResult(Object obj, Object obj1) {
		// The first argument is the success flag and must be a Boolean, because it is cast and
		// unboxed here.
		boolean flag = (Boolean) obj;
		if (flag) {
			activity.videoFragment.onRefresh();
			UploadActivity.editMode = false;
			activity.editButton.setVisibility(View.VISIBLE);
			activity.deleteLayout.setVisibility(View.GONE);
			activity.editButton.setBackgroundResource(
					R.drawable.btn_mylive_del_bg_selector);
			activity.editButton.setText("");
			Toast.makeText(activity, "\u5220\u9664\u5185\u5bb9\u6210\u529f", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
		}
		activity.mask.setVisibility(View.INVISIBLE);
	}
}
