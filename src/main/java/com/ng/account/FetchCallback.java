/*
 * Receives the follow list fetched from the server and passes it to FollowDao.saveFollows, which
 * replaces the user's local rows and marks every entry status 1.
 */
package com.ng.account;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.GameFollow;

import java.util.ArrayList;
import java.util.List;

/**
 * callback will update local database
 */
final class FetchCallback extends AsyncCallback {

	final FollowDao dao;
	private final int userId;
	private final AsyncCallback callback;

	FetchCallback(FollowDao dao, int userId) {
		super();
		this.dao = dao;
		this.userId = userId;
		this.callback = null;
	}

	@Override
	public final void onResult(Object status, Object obj) {
		// A null result reaches saveFollows, which returns early and leaves the stored rows
		// untouched.
		List<GameFollow> list = (List<GameFollow>) obj;

		// save to local database
		dao.saveFollows(userId,list);

		if (callback != null && !callback.isDone()) {
			callback.onResult(list != null,
					list == null ? new ArrayList<GameFollow>() : list);
		}
	}
}
