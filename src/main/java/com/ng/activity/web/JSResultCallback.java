/*
 * Passes the result of an HTTP request started from JavaScript back to a named JavaScript function
 * in the WebView held by a JSUtils. A non-null result is Base64-encoded from its default-charset
 * bytes, so the quoted argument in the javascript: URL carries no quotes or line breaks.
 */
package com.ng.activity.web;

import com.jalnefen.pms.codec.Base64;
import org.ql.util.log.Logger;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

/**
 * JS调用异步请求后的回调函数，用作通知JS执行完毕。
 */
final class JSResultCallback implements HttpResponseCallback {
	private final String callbackName;
	final JSUtils utils;
	
	/**
	 * 包含回调的JS代码。
	 * 
	 * @param utils
	 *            持有WebView的JS工具
	 * @param callbackName
	 *            JS回调函数名
	 */
	JSResultCallback(JSUtils utils, String callbackName) {
		this.utils = utils;
		this.callbackName = callbackName;
	}

	@Override
	public final void onResponse(HttpResponse2 hr) {
		// 转换成可返回的JS对象。
		if (hr.getResult() != null) {
			// 后台返回的字符串编码后传给JS。
			String callCode = new StringBuilder("javascript:").append(callbackName)
					.append("('").append(Base64.encode(hr.getResult().getBytes()))
					.append("')").toString();
			Logger.debug(callCode);
			// Loading a javascript: URL runs the call inside the page that is already loaded,
			// rather than navigating away from it.
			utils.webView.loadUrl(callCode);
		} else {
			// With no result, the function gets the four-character string 'null', not a JavaScript
			// null, so the page has to compare against that text.
			String callCode = new StringBuilder("javascript:")
				.append(callbackName).append("('null');")
				.toString();
			utils.webView.loadUrl(callCode);
		}
	}
}
