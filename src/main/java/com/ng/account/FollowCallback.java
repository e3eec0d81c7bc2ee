/*
 * Completes a follow started by FollowDao.follow, whose local row is pending with status 2. On
 * server success the row becomes status 1; on failure it is deleted for this user and game. The
 * caller's callback then gets the ResultInfo, unless it is already done or its Activity is
 * finishing.
 */
package com.ng.account;

import android.app.Activity;
import android.content.Context;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.GameFollow;
import com.jalnefen.pms.core.pojo.ResultInfo;

/**
 * callback will update local database
 */
final class FollowCallback extends AsyncCallback {
	final FollowDao dao;
	private final GameFollow follow;
	private final int userId;
	private final int gameId;

	private final AsyncCallback callback;
	private final Context context;

	/**
	 * @param follow
	 * @param userId
	 * @param gameId
	 * @param callback
	 * @param context
	 */
	FollowCallback(FollowDao dao, GameFollow follow, int userId, int gameId,
			AsyncCallback callback, Context context) {
		super();
		this.dao = dao;
		this.follow = follow;
		this.userId = userId;
		this.gameId = gameId;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onResult(Object status, Object obj) {
		ResultInfo info = (ResultInfo) status;
		if (info.isSuccess()) {

			// update local
			follow.setStatus(1);
			dao.upsertFollows(userId,follow);

		} else {

			// The selection binds userId first and gameId second, so the arguments must stay in
			// this order.
			String[] whereArgs = new String[] { Integer.toString(userId),
					Integer.toString(gameId) };

			// update local
			dao.deleteFollows("userId=? AND gameId=?", whereArgs);
		}

		// callback
		if (callback != null && !callback.isDone()) {
			// A Context that is not an Activity always receives the result.
			if (context instanceof Activity) {
				if (!((Activity) context).isFinishing())
					callback.onResult(info, null);
			} else {
				callback.onResult(info, null);
			}
		}
	}
}
