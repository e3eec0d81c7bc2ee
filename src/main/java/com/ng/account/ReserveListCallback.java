/*
 * Handles the reservation list reply: the body is decoded as a list of ReserveInfo, cached for the
 * user through replaceUserReserves, and returned to the caller.
 */
package com.ng.account;

import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ReserveInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import java.util.ArrayList;
import java.util.List;

final class ReserveListCallback implements HttpResponseCallback {
	final ReserveRepository owner;
	private final int userId;
	private final AsyncCallback callback;

	ReserveListCallback(ReserveRepository repository, int uid, AsyncCallback resultCallback) {
		owner = repository;
		userId = uid;
		callback = resultCallback;
	}

	@Override
	public final void onResponse(HttpResponse2 hresponse) {
		String jsonSet = hresponse.getContent();
		String dataJson = TextUtils.isEmpty(jsonSet) ? "" : jsonSet;

		@SuppressWarnings("unchecked")
		List<ReserveInfo> reserveList = (List<ReserveInfo>) AppUtils.getGson().fromJson(dataJson, new ReserveListType(this).getType());
		// Runs before the callback check, so the cache is refreshed even when no caller waits; a
		// null list leaves it unchanged.
		owner.replaceUserReserves(userId, reserveList);

		if ((callback != null) && (!callback.isDone())) {
			// The flag is true only when decoding produced a list; otherwise an empty list is
			// passed instead of null.
			callback.onResult((reserveList != null), (reserveList == null) ? new ArrayList() : reserveList);
		}
	}
}
