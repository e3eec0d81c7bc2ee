/*
 * Decodes a response body into a list of SectionInfo and reports a list in every case: the parsed
 * one with true, or a new empty list with false. Parsing happens only when the response has a
 * non-null result.
 */
package com.jalnefen.pms.api;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SectionContentListCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	SectionContentListCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(HttpResponse2 resp) {
        List<SectionInfo> results = null;
        // getResult is only tested for null; the text that is parsed comes from getContent.
        if (resp.getResult() != null) {
            Gson gson = AppUtils.getGson();
            String rawForm = resp.getContent();
            results = gson.fromJson(rawForm, new SectionInfoListType(this).getType());
        }
        if (results != null) {
            callback.onResult(true, results);
        } else {
            callback.onResult(false, new ArrayList<>());
        }
	}
}
