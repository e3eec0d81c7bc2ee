/*
 * Clears the cache folder under the video download directory on a background thread, showing
 * dialog 1 before the work and removing it, with a done toast, afterwards.
 */
package com.ng.activity.more;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ng.feeflag.AppUtils;

import java.io.File;

final class CacheClearTask extends AsyncTask<Object, Object, Object> {
	final SettingActivity activity;

	CacheClearTask(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// File joins a child name with a leading slash onto the parent, so this still points
		// inside the download directory.
		File cacheDir = new File(AppUtils.getVideoDownloadDir(), "/cache");
		activity.clearCacheDir(cacheDir);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);

		activity.removeDialog(1);
		Toast.makeText(activity, "清理完成", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showDialog(1);
	}
}
