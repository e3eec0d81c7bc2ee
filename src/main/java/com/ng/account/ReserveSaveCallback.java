/*
 * Handles the reply to a reservation save. On success the data field is decoded into a ReserveInfo
 * and written to the local cache through saveReserves, which updates a row matching user, channel
 * and time or inserts a new one. The ResultInfo then goes to the caller if it is still waiting.
 */
package com.ng.account;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ReserveInfo;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class ReserveSaveCallback implements HttpResponseCallback {
	final ReserveRepository owner;
	private final AsyncCallback callback;

	ReserveSaveCallback(ReserveRepository repository, AsyncCallback resultCallback) {
		owner = repository;
		callback = resultCallback;
	}

	@Override
	public final void onResponse(HttpResponse2 hresponse) {
		JSONObject j = JsonUtils.parseObject(hresponse.getContent());
		ResultInfo ri = new ResultInfo(j);

		if (ri.isSuccess()) {
			String dataJson = JsonUtils.asString(j.get("data"));
			ReserveInfo reserve = (ReserveInfo) AppUtils.getGson().fromJson(dataJson, new ReserveSaveType(this).getType());
			owner.saveReserves(new ReserveInfo[] { reserve });
		}

		if ((callback != null) && (!callback.isDone())) {
			callback.onResult(ri, null);
		}
	}
}
