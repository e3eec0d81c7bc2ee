/*
 * Supplies the activity's two existing fragments to the pager. Position 0 and any unexpected
 * position give the video list, and position 1 gives the upload list. Page count and titles both
 * come from UploadActivity.titles.
 */
package com.ng.upload.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class UploadPagerAdapter extends FragmentPagerAdapter {

	final UploadActivity activity;

	public UploadPagerAdapter(UploadActivity uploadactivity, FragmentManager fragmentmanager) {
		super(fragmentmanager);
		activity = uploadactivity;
	}

	@Override
	public final int getCount() {
		return UploadActivity.titles.length;
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = activity.videoFragment;
			break;
		case 1:
			fragment = activity.uploadFragment;
			break;
		default:
			fragment = activity.videoFragment;
			break;
		}
		return fragment;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		// The modulo keeps any position inside the titles array; for example, position 3 with two
		// titles returns titles[1].
		return UploadActivity.titles[position % UploadActivity.titles.length];
	}
}
