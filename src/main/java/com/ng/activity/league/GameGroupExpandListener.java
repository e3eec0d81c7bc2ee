/*
 * Handles expansion of a date group. It records the group as selected, adds it to the activity's
 * map of expanded groups, and sets selectedPosition to the number of expanded groups. It also
 * marks the group open for the indicator icons.
 */
package com.ng.activity.league;

import android.widget.ExpandableListView;

final class GameGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final LeagueGameActivity activity;
	GameGroupExpandListener(LeagueGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onGroupExpand(int groupPosition) {
		this.activity.selectedGroup = groupPosition;
		// Group numbers are map keys, so expanding the same group twice does not raise the count.
		this.activity.followStatusMap.put(groupPosition, groupPosition);
		this.activity.selectedPosition = this.activity.followStatusMap.size();
		this.activity.gameListAdapter.groups.get(groupPosition).setOpen(true);
	}
}
