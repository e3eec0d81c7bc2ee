package org.ql.util.http;

/**
 * Receives the response of an HttpRequest on the main thread.
 */
public interface HttpResponseCallback {

	void onResponse(HttpResponse2 response);
}
