/*
 * Handles taps on a round in the round list. It highlights the tapped round and reloads the games
 * for that round, keeping the current sport and team filters.
 */
package com.ng.activity.league;

import android.view.View;
import android.widget.AdapterView;

final class RoundItemClickListener implements AdapterView.OnItemClickListener {
	final LeagueGameActivity activity;
	RoundItemClickListener(LeagueGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id is used as the index, both for the highlight and for gameRounds below.
		this.activity.roundAdapter.setPressedPosition((int)id);
		this.activity.roundAdapter.notifyDataSetChanged();
		this.activity.loadGames(this.activity.leagueId, this.activity.gameRounds.get((int) id).getGameRound(), this.activity.sportFilterId, this.activity.teamFilterId);
	}
}
