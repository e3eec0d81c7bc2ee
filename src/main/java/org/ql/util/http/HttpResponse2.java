package org.ql.util.http;

import java.net.HttpURLConnection;

/**
 * The response of an HttpRequest: status code and body text (null when no body was read). The
 * getters under other names all read the same body.
 */
public class HttpResponse2 {

	private int statusCode;
	private String content;

	public boolean isOk() {
		return statusCode == HttpURLConnection.HTTP_OK;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public String getData() { return content; }
	public String getResult() { return content; }
	public String getBody() { return content; }
	public String getJson() { return content; }
	public String getResponse() { return content; }
	public String getResultString() { return content; }
	public String getResultText() { return content; }
}
