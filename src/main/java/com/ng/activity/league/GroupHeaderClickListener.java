/*
 * Handles taps on the pinned date header by hiding it, then collapsing the group it stands for and
 * scrolling to that group.
 */
package com.ng.activity.league;

import android.view.View;

final class GroupHeaderClickListener implements View.OnClickListener {
	final LeagueGameActivity activity;
	GroupHeaderClickListener(LeagueGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		this.activity.headerView.setVisibility(View.GONE);
		this.activity.gameListView.collapseGroup(this.activity.selectedGroup);
		// The group was just collapsed, so this brings its header row into view.
		this.activity.gameListView.setSelectedGroup(this.activity.selectedGroup);
	}
}
