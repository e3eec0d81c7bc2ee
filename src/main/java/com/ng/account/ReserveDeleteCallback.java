/*
 * Handles the server's reply to a reservation delete request: on success the same ids are removed
 * from the local reserve table, and the ResultInfo is then passed to the caller if it is still
 * waiting.
 */
package com.ng.account;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class ReserveDeleteCallback implements HttpResponseCallback {
	final ReserveRepository owner;
	private final String reserveIds;
	private final AsyncCallback callback;

	ReserveDeleteCallback(ReserveRepository repository, String ids, AsyncCallback resultCallback) {
		owner = repository;
		reserveIds = ids;
		callback = resultCallback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		JSONObject j = JsonUtils.parseObject(response.getContent());
		ResultInfo ri = new ResultInfo(j);

		if (ri.isSuccess()) {
			// reserveIds is the comma-joined list built by deleteReserveIds, for example "12,15",
			// placed inside the IN clause.
			owner.dbHelper.execSql("DELETE FROM reserve where id in ( " + reserveIds + ")");
		}

		if ((callback != null) && (!callback.isDone())) {
			callback.onResult(ri, null);
		}
	}
}
