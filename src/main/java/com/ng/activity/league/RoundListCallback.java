/*
 * Receives the season's rounds for LeagueGameActivity and shows them in the round list. It selects
 * the round whose start time lies closest to now, before or after, then loads that round's games
 * without filters. An empty list gives a no-data toast and hides the loading mask; an unsuccessful
 * result changes nothing.
 */
package com.ng.activity.league;

import android.view.View;

import com.jalnefen.pms.core.pojo.GameRound;

import java.util.List;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class RoundListCallback extends AsyncCallback{
	final LeagueGameActivity activity;

	RoundListCallback(LeagueGameActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onResult(Object success, Object data) {
		if ((Boolean) success) {
			activity.gameRounds = (List<GameRound>) data;
			activity.roundAdapter.setRounds(activity.gameRounds);
			activity.roundAdapter.notifyDataSetChanged();
			if (activity.gameRounds.size() > 0) {
				try {
					// Finds the smallest |start − now| in milliseconds, skipping rounds with no
					// start time. Strict < keeps the earlier round on a tie, and index stays 0 if
					// no round has a start time. Example: rounds starting 2 days ago and 5 days
					// ahead pick the first.
					long offset = Long.MAX_VALUE;
					int index = 0;
					for(int i=0;i<activity.gameRounds.size();i++){
						if (activity.gameRounds.get(i).getStartTime() == null) {
							continue;
						}
						long newOffset = Math.abs(activity.gameRounds.get(i).getStartTime().getTime() - System.currentTimeMillis());
						if (newOffset < offset) {
							offset = newOffset;
							index = i;
						}
					}
					// The chosen round is marked both pressed and today's, and scrolled into view.
					activity.roundAdapter.setPressedPosition(index);
					activity.roundListView.setSelection(index);
					activity.roundAdapter.setTodayPosition(index);
					
					activity.loadGames(
							activity.leagueId,
							activity.gameRounds.get(index).getGameRound(),
							null, null);

				} catch (Exception e) {
					// Any exception here is only printed.
					e.printStackTrace();
				}
			} else {
				ToastUtil.show(activity, "没有数据！");
				activity.findViewById(R.id.mask_loadding).setVisibility(View.GONE);
			}
		}
	}

}
