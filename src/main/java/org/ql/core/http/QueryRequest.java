package org.ql.core.http;

import android.content.Context;

import org.ql.util.http.HttpRequest;

/**
 * A request whose params go in the query string (GET unless usePost is called).
 */
public abstract class QueryRequest extends HttpRequest {

	public QueryRequest(Context context) {
		super(context);
	}
}
