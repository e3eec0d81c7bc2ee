/*
 * Stores the day-grouped game list returned for LeagueGameActivity.loadGames on the activity, sets
 * each game's follow flag for the current user, and rebinds the expandable list. Every group is
 * then expanded, the list jumps to its top and the loading mask that loadGames showed is hidden.
 */
package com.ng.activity.league;

import android.view.View;

import com.ng.account.AccountManager;
import com.ng.account.FollowDao;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.DateGoundGame;
import com.jalnefen.pms.core.pojo.GameInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.List;

import smc.ng.dxtv.hq.R;

final class DateListCallback extends AsyncCallback {
	final LeagueGameActivity activity;

	DateListCallback(LeagueGameActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onResult(Object success, Object data) {
		// The success flag is ignored; data is cast to the list whatever the request's outcome.
		activity.dateGames = (List<DateGoundGame>) data;
		
		if (activity.dateGames != null && activity.dateGames.size() > 0) {
			// The header date starts out as the first day's date.
			activity.dateView.setText(activity.dateGames.get(0).getDate());
			UserInfo user = AccountManager.getInstance().getCurrentUser();
			// With nobody signed in, follow status is looked up for user id -1.
			int userId = user != null ? user.getId() : -1;
			
			for(DateGoundGame game : activity.dateGames){
				
				for(GameInfo info : game.getList()){
					info.setFollowStatus(FollowDao.getInstance().getFollowStatus(
							userId,
							info.getId()));
				}
			}
		}
		// The adapter's groups are replaced even by a null result.
		activity.gameListAdapter.groups = activity.dateGames;
		activity.gameListAdapter.notifyDataSetChanged();
		if (activity.dateGames != null) {
			for(int i=0;i<activity.dateGames.size();i++){
				activity.gameListView.expandGroup(i);
			}
		}
		
		// Position 0 is the empty header view added in onCreate, so this scrolls to the very top.
		activity.gameListView.setSelection(0);
		activity.findViewById(R.id.mask_loadding).setVisibility(View.GONE);
	}

}
