/*
 * A FileFilter used for its side effect: it deletes each plain file it is shown and recurses into
 * directories through SettingActivity.clearCacheDir, accepting only files.
 */
package com.ng.activity.more;

import java.io.File;
import java.io.FileFilter;

final class CacheFileFilter implements FileFilter {
	final SettingActivity activity;

	CacheFileFilter(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean accept(File file) {
		boolean ret = false;
		if (file.isFile()) {
			file.delete();
			ret = true;
		} else if (file.isDirectory()) {
			activity.clearCacheDir(file);
		}
		return ret;
	}
}
