/*
 * Chrome client for PayActivity's WebView whose overrides each pass straight to WebChromeClient.
 * As a result, JavaScript alerts, confirms and prompts, progress and title updates keep the
 * platform's default behaviour.
 */
package com.ng.superuser;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayChromeClient extends WebChromeClient {

	final PayActivity activity;

	PayChromeClient(PayActivity activity) {
		super();
		this.activity = activity;
	}

	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Returning the superclass result leaves the dialog and its answer to the WebView's
		// default handling.
		return super.onJsAlert(view, url, message, result);
	}

	public final boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}

	public final boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
