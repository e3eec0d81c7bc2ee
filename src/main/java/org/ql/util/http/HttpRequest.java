package org.ql.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.ql.util.log.Logger;

/**
 * Request base: a URL, params (a map or a ready query string), a label, GET or POST. Sends with
 * HttpURLConnection on a background thread and hands the response to the callback on the main
 * thread. Label, params, POST and sending each go under several names.
 */
public abstract class HttpRequest {

	protected Map<String, ? extends Object> requestParams;
	protected String encoding = "UTF-8";
	private String url, paramString, name = "";
	private boolean post, useCache = true;

	public HttpRequest(Context context) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setParams(Map<String, ? extends Object> params) {
		requestParams = params;
	}

	/** A ready query string: sent as it is, in place of the map. */
	public void setParams(String params) {
		paramString = params;
	}

	public void setParamString(String params) { setParams(params); }
	public void setQuery(String query) { setParams(query); }
	public void setBody(String body) { setParams(body); }

	public void setName(String name) {
		this.name = name;
	}

	public void setTag(String tag) { setName(tag); }
	public void setDescription(String description) { setName(description); }
	public void setLogTag(String tag) { setName(tag); }

	public void usePost() {
		post = true;
	}

	public void setPost() { usePost(); }

	public void disableCache() {
		useCache = false;
	}

	/** Clears the params before a request is filled in. */
	public void prepare() {
		requestParams = null;
		paramString = null;
	}

	public void reset() { prepare(); }
	public void clearParams() { prepare(); }

	protected String getLogPrefix() {
		return "[" + name + "] ";
	}

	protected abstract String buildQueryString(Map<String, ? extends Object> params) throws UnsupportedEncodingException;

	/** The POST body as an entity; null sends the query string as a form. */
	protected HttpEntity getHttpEntity() {
		return null;
	}

	public void execute(HttpResponseCallback callback) {
		execute(new HttpResponse2(), callback);
	}

	public void send(HttpResponseCallback callback) { execute(callback); }
	public void start(HttpResponseCallback callback) { execute(callback); }
	/** The last call of a request: sends it. */
	public void setCallback(HttpResponseCallback callback) { execute(callback); }

	/** Sends on a background thread; the callback, if any, gets the response on the main thread. */
	public void execute(final HttpResponse2 response, final HttpResponseCallback callback) {
		new Thread(() -> {
			load(response);
			if (callback != null) {
				new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
			}
		}).start();
	}

	/** Sends on the calling thread. */
	public HttpResponse2 execute() {
		HttpResponse2 response = new HttpResponse2();
		load(response);
		return response;
	}

	public HttpResponse2 executeSync() { return execute(); }

	private void load(HttpResponse2 response) {
		try {
			HttpEntity entity = paramString == null ? getHttpEntity() : null;
			String query = entity != null ? null : paramString != null ? paramString : buildQueryString(requestParams);
			HttpURLConnection conn = (HttpURLConnection) new URL(post || query.isEmpty() ? url
					: url + (url.indexOf('?') < 0 ? "?" : "&") + query).openConnection();
			conn.setUseCaches(useCache);
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", entity != null ? entity.getContentType().getValue()
						: "application/x-www-form-urlencoded; charset=" + encoding);
				OutputStream out = conn.getOutputStream();
				if (entity != null) {
					entity.writeTo(out);
				} else {
					out.write(query.getBytes(encoding));
				}
				out.close();
			}
			response.setStatusCode(conn.getResponseCode());
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try {
				InputStream in = conn.getInputStream();
				try {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) {
						body.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			if (body.size() > 0) response.setContent(body.toString(encoding));
		} catch (Exception e) {
			Logger.log("HttpRequest", getLogPrefix() + url + " : " + e);
		}
	}
}
