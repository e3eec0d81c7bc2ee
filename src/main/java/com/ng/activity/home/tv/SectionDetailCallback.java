/*
 * Callback for TVParentSectionActivity's section detail request; it reads the response result and
 * does nothing further with it.
 */
package com.ng.activity.home.tv;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SectionDetailCallback implements HttpResponseCallback {
	final TVParentSectionActivity activity;

	SectionDetailCallback(TVParentSectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		response.getResult();
	}
}
