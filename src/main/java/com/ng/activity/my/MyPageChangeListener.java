/*
 * Keeps the activity's shared delete button in step with the selected tab: on each page change the
 * button is enabled only when that tab's fragment, created on demand, is in select mode.
 */
package com.ng.activity.my;

import android.support.v4.view.ViewPager;

import io.vov.vitamio.utils.Log;

final class MyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final MyActivity activity;

	MyPageChangeListener(MyActivity myActivity) {
		this.activity = myActivity;
	}

	@Override
	public final void onPageSelected(int position) {
		Log.e(activity.tag, "position = " + position);
		// 设置删除按钮状态
		boolean enabled = activity.pagerAdapter.getFragment(position).isSelectMode();
		activity.deleteButton.setEnabled(enabled);
	}
}
