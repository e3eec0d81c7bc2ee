/*
 * Routes clicks on three title buttons by view id, and ignores clicks from any other id.
 */
package com.ng.activity.home;

import android.content.Intent;
import android.view.View;

import com.ng.activity.more.MoreActivity;
import com.ng.activity.search.SearchActivity;

import smc.ng.dxtv.hq.R;

/**
 * Title buttons of the home tabs: search, video upload (results go to MainTabActivity) and more.
 */
final class HomeClickListener implements View.OnClickListener {
	final BaseHomeTabActivity activity;

	HomeClickListener(BaseHomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			activity.startActivity(new Intent(activity, SearchActivity.class));
			break;
		case R.id.btn_title_right_l:
			// The parent is passed beside the tab itself, because getParent() returns the activity
			// that hosts this tab and is null when there is none.
			BaseHomeTabActivity.showVideoSourceDialog(activity, activity.getParent());
			break;
		case R.id.btn_title_right:
			activity.startActivity(new Intent(activity, MoreActivity.class));
			break;
		}
	}
}
