/*
 * Handles collapse of a date group. It removes the group from the map of expanded groups and
 * scrolls to the group's header. It also sets selectedPosition to the number of groups still open
 * and clears the group's open flag so the indicator redraws closed.
 */
package com.ng.activity.league;

import android.widget.ExpandableListView;

final class GameGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final LeagueGameActivity activity;
	GameGroupCollapseListener(LeagueGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onGroupCollapse(int groupPosition) {
		this.activity.followStatusMap.remove(Integer.valueOf(groupPosition));
		this.activity.gameListView.setSelectedGroup(groupPosition);
		// For example, with groups 0 and 2 open, collapsing 2 leaves a size of 1.
		this.activity.selectedPosition = this.activity.followStatusMap.size();
		this.activity.gameListAdapter.groups.get(groupPosition).setOpen(false);
	}
}
