/*
 * Settles the rows that FollowDao.unfollow marked as canceling. On server success they are
 * deleted; otherwise their status goes back to 1. The comma-separated id string becomes bound
 * arguments and an IN selection through helpers identical to FollowDao's. The caller's callback
 * then receives the ResultInfo unless it is already done or its Activity is finishing.
 */
package com.ng.account;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

/**
 * callback will update local database
 */
final class UnfollowCallback extends AsyncCallback {
	final FollowDao dao;
	private final int userId;
	private final String gameIds;

	private final AsyncCallback callback;
	private final Context context;

	/**
	 * 用于取消关注 gameIds 格式 １，２，３，４
	 * 
	 * @param dao
	 * @param userId
	 * @param gameIds
	 * @param callback
	 * @param context
	 */
	UnfollowCallback(FollowDao dao, int userId, String gameIds,
			AsyncCallback callback, Context context) {
		super();
		this.dao = dao;
		this.userId = userId;
		this.gameIds = gameIds;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onResult(Object status, Object obj) {
		ResultInfo info = (ResultInfo) status;
		// The selection is sized from the same array, so the placeholder count always matches. For
		// example, "5,9" gives three arguments and two IN placeholders.
		String[] whereArgs = gameIdArgs(userId, gameIds);
		String selection = gameIdSelection(whereArgs.length);
		if (info.isSuccess()) {

			// update local
			dao.deleteFollows(selection, whereArgs);

		} else {

			// update local
			ContentValues values = new ContentValues();
			values.put("status", 1);
			// The update goes through the DAO's helper directly rather than a FollowDao method.
			dao.dbHelper.getWritableDatabase().update("gamefollow", values,
					selection, whereArgs);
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

	private static String[] gameIdArgs(int userId, String gameIds) {
		// String.split drops trailing empty strings, so "5,9," still yields two ids.
		String[] ids = gameIds.split(",");
		String[] args = new String[ids.length + 1];
		args[0] = Integer.toString(userId);
		for (int i = 0; i < ids.length; i++) {
			args[i + 1] = ids[i].trim();
		}
		return args;
	}

	private static String gameIdSelection(int argCount) {
		StringBuilder where = new StringBuilder("userId=? AND gameId in (");
		for (int i = 1; i < argCount; i++) {
			if (i > 1)
				where.append(',');
			where.append('?');
		}
		return where.append(')').toString();
	}
}
