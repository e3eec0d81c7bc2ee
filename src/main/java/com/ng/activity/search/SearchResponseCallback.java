/*
 * Adapts an HTTP response into an AsyncCallback result: non-empty content is passed with true, and
 * empty or missing content is passed as "" with false.
 */
package com.ng.activity.search;

import android.text.TextUtils;

import com.ng.ui.AsyncCallback;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SearchResponseCallback implements HttpResponseCallback {
	final SearchTab tab;
	private final AsyncCallback callback;
	
	SearchResponseCallback(final SearchTab tab, final AsyncCallback callback) {
		this.tab = tab;
		this.callback = callback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		// Nothing is forwarded when there is no callback or it already reports done, so a late
		// response is dropped.
		if (this.callback != null && !this.callback.isDone())
		{
			String content = response.getContent();
			this.callback.onResult(!TextUtils.isEmpty(content), TextUtils.isEmpty(content) ? "" : content);
		}
	}
}
