/*
 * Turns a filter choice from FilterPopup into the activity's sport or team filter id, then reloads
 * the current round's games with both filters.
 */
package com.ng.activity.league;

final class FilterSelectionListener implements FilterListener {
	final LeagueGameActivity activity;

	FilterSelectionListener(LeagueGameActivity a) {
		activity = a;
	}

	@Override
	public void onFilterSelected(LeagueTextHolder holder) {
		// FilterPopup.addFilterGroup set this name to the group the option sits in.
		if (holder.getName().equals("sportfilter")) {
			try {
				// Summary holds the id; -1, the "all" entry, becomes null so no filter is sent. If
				// parsing fails, the stack trace is printed, the previous id stays and the reload
				// still runs.
				activity.sportFilterId = Integer.parseInt(holder.getSummary());
				if (activity.sportFilterId == -1) {
					activity.sportFilterId = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (holder.getName().equals("teamfilter")) {
			try {
				activity.teamFilterId = Integer.parseInt(holder.getSummary());
				if (activity.teamFilterId == -1) {
					activity.teamFilterId = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// roundName is the round last loaded, so a filter change keeps the selected round.
		activity.loadGames(activity.leagueId, activity.roundName,
				activity.sportFilterId, activity.teamFilterId);
	}
}
