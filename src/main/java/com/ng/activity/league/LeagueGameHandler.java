/*
 * Periodic refresh for LeagueGameActivity. On message 1 it applies the latest cached statuses to
 * every game in every date group, redraws the list and schedules itself again. The loop runs only
 * while games are loaded; with none, it stops until onResume posts a new message.
 */
package com.ng.activity.league;

import android.os.Handler;
import android.os.Message;

import com.ng.account.GameStatusCache;
import com.jalnefen.pms.core.pojo.DateGoundGame;

final class LeagueGameHandler extends Handler {
	final LeagueGameActivity activity;

	LeagueGameHandler(LeagueGameActivity owner) {
		activity = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if(activity.dateGames != null){
				for(DateGoundGame game : activity.dateGames){
					GameStatusCache.getInstance(activity).applyGameStatus(game.getList());
				}
				activity.gameListAdapter.notifyDataSetChanged();
				// The first message comes 1 s after onResume, then one every 3 s while dateGames
				// stays non-null.
				activity.refreshHandler.sendEmptyMessageDelayed(1, 3000);
			}
			break;

		default:
			break;
		}
	}
}
