/*
 * Watches navigation in PayActivity's WebView to detect a finished order and to drive the loading
 * dialog. Each ordinary page start shows dialog 1, and each page finish removes it. A page under
 * the portal prefix whose query has a non-empty "order_for" counts as the confirmation. In that
 * case, the query's phoneNumber is saved as the pay account and the activity finishes with a
 * positive result.
 */
package com.ng.superuser;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ng.feeflag.AppUtils;

import org.ql.util.log.Logger;

final class PayWebViewClient extends WebViewClient {

	final PayActivity activity;

	PayWebViewClient(PayActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onPageFinished(WebView view, String url) {
		Logger.debug("PayActivity", "onPageFinished URL: " + url);
		activity.removeDialog(1);
		super.onPageFinished(view, url);
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.debug("PayActivity", "onPageStarted URL: " + url);
		boolean isOrderedPage = false;
		if (url.startsWith("http://u.portal.example")) {
			Bundle data = UrlParser.parseUrl(url);
			if (!TextUtils.isEmpty(data.getString("order_for"))) {
				isOrderedPage = true;
				PayHelper.savePayAccount(activity, data
						.getString("phoneNumber"));
			}
		}
		// The confirmation page neither shows the dialog nor passes to the superclass, because the
		// activity is closing.
		if (isOrderedPage) {
			Toast.makeText(activity, "订购完成", Toast.LENGTH_LONG).show();
			activity.finishWithResult(true);
		} else {
			activity.showDialog(1);
			super.onPageStarted(view, url, favicon);
		}
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.debug("PayActivity", "Redirect URL: " + url);
		if (!TextUtils.isEmpty(url) && url.startsWith("sms:")) {
			AppUtils.sendSms(activity, url);
		} else {
			view.loadUrl(url);
		}
		// Returning true means the URL was handled here. sms: links go to the SMS helper, and
		// everything else is reloaded in this same view.
		return true;
	}
}
