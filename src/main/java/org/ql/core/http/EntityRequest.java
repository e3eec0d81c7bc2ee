package org.ql.core.http;

import android.content.Context;

import org.ql.util.http.HttpRequest;

/**
 * A POST request whose body is the entity from getHttpEntity (or the string set by setBody).
 */
public abstract class EntityRequest extends HttpRequest {

	public EntityRequest(Context context) {
		super(context);
		usePost();
	}
}
