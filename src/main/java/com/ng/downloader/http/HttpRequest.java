/*
 * Holds a request's URL, caller tag, method, optional body and mutable headers for HttpRequestTask
 * to read. The one public constructor always sets GET and a null body.
 */
package com.ng.downloader.http;

import java.util.HashMap;

public final class HttpRequest {
	
	private String url = null;
	private String tag = null;
	private String method = null;
	private byte[] body = null;
	/**
	 * getHeaders returns this map itself, so changes made through it reach the request.
	 */
	private HashMap<String, String> headers = new HashMap<String, String>();
	
	public HttpRequest(String url, String tag) {
		this(url, tag, "GET");
	}
	
	private HttpRequest(String url, String tag,  String method) {
		this(url, tag, method, null);
	}
	
	private HttpRequest(String url, String tag,  String method, byte[] body) {
		this.url = url;
		this.tag = tag;
		this.method = method;
		this.body = body;
	}
	
	public final String getUrl() {
		return url;
	}
	
	public final String getHeader(String key) {
		return headers.get(key);
	}
	
	public final void addHeader(String key, String value) {
		headers.put(key, value);
	}
	
	/**
	 * Null or empty input is ignored; for keys already present, the passed map's values replace
	 * the old ones.
	 */
	public final void addHeaders(HashMap<String, String> headers) {
		if(headers == null || headers.isEmpty()) {
			return;
		}
		this.headers.putAll(headers);
	}
	
	public final String getTag() {
		return tag;
	}
	
	public final String getMethod() {
		return method;
	}
	
	public final byte[] getBody() {
		return body;
	}
	
	public final HashMap<String, String> getHeaders() {
		return headers;
	}
}
