/*
 * Handles taps on a game row in the expandable list.
 */
package com.ng.activity.league;

import android.view.View;
import android.widget.ExpandableListView;

final class GameChildClickListener implements ExpandableListView.OnChildClickListener {
	final LeagueGameActivity activity;
	GameChildClickListener(LeagueGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		// Looks up the tapped game by group and child position in the activity's date-grouped
		// games.
		this.activity.dateGames.get(groupPosition).getList().get(childPosition).getId();
		// Returning false reports the click as not handled.
		return false;
	}
}
