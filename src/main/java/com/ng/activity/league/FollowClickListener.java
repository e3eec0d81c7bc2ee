/*
 * Toggles a game's follow state when its follow icon is tapped, reading the GameInfo from the
 * view's tag. Status 0 sends a follow request, and any other status except 2 or 3 sends an
 * unfollow request. The adapter's statuses are then re-read and the list is redrawn, and the
 * result callbacks repeat that refresh when the request finishes.
 */
package com.ng.activity.league;

import android.view.View;

import com.ng.account.AccountManager;
import com.ng.account.FollowDao;
import com.jalnefen.pms.core.pojo.GameInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.ArrayList;
import java.util.List;

final class FollowClickListener implements View.OnClickListener {
	final GameGroupAdapter adapter;
	FollowClickListener(GameGroupAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		GameInfo gameInfo = (GameInfo) v.getTag();
		// Statuses 2 and 3 are the adapter's loading states, so a tap while a request is pending
		// is ignored.
		if (gameInfo.getFollowStatus() == 2 || gameInfo.getFollowStatus() == 3) {
			return;
		}

		int gameid = gameInfo.getId();
		// Stays -1 when no user is logged in; the same value is still passed to the DAO.
		int userId = -1;

		UserInfo currentUser = AccountManager.getInstance().getCurrentUser();
		if (currentUser != null) {
			userId = currentUser.getId();
		}

		if (gameInfo.getFollowStatus() == 0) {
			FollowDao.getInstance().follow(this.adapter.context, userId, gameInfo, new FollowResultCallback(this));
		} else {
			List<String> gameids = new ArrayList<String>();
			gameids.add(Integer.toString(gameid));
			FollowDao.getInstance().unfollow(this.adapter.context, userId, gameids, new UnfollowResultCallback(this));
		}

		// Runs right after the request is sent, so rows show whatever status the DAO reports at
		// this point.
		GameGroupAdapter.refreshFollowStatus(this.adapter);
		this.adapter.notifyDataSetChanged();
	}
}
