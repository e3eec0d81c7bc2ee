/*
 * Shows a payment web page in a WebView and reports the outcome by broadcast. onCreate loads the
 * "url" intent extra, attaches PayWebViewClient and PayChromeClient, and initializes the billing
 * SDK with an IapListener. The web client shows and removes dialog 1 and calls finishWithResult
 * when it detects the order confirmation page. The static currentActivity and purchase fields
 * expose this instance to IapListener, which finishes it after a successful billing.
 */
package com.ng.superuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ng.activity.web.JSUtils;
import com.ng.feeflag.AppUtils;
import com.ng.ui.SafeDialog;

import mm.purchasesdk.Purchase;

import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

/**
 * 完成支付验证，使用WAP页面。
 */
public class PayActivity extends Activity {

	private final String logTag = PayActivity.class.getSimpleName();

	private WebView webView;

	public static Context currentActivity = null;

	public static Purchase purchase;

	/**
	 * Sends "action.pay" with a boolean "result" extra before finishing, so listeners learn the
	 * outcome without an activity result being set.
	 */
	final void finishWithResult(boolean result) {
		Intent intent = new Intent();
		intent.setAction("action.pay");
		intent.putExtra("result", result);
		sendBroadcast(intent);
		finish();
	}

	/**
	 * Only the close button is handled, and it reports a failed payment.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finishWithResult(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay);

		webView = (WebView) findViewById(R.id.webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webView.getSettings().setUserAgentString(
				AppUtils.appendUserAgent(this, webView.getSettings().getUserAgentString()));
		JSUtils.addToWebView(this, webView);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new PayChromeClient(this));
		WebView.enablePlatformNotifications();

		String url = getIntent().getStringExtra("url");
		Logger.info(logTag, "url=" + url);
		webView.loadUrl(url);

		// Set after the page load starts so that IapListener can finish this activity; each new
		// instance overwrites it.
		currentActivity = this;
		purchase = Purchase.getInstance();
		purchase.setAppInfo("YOUR_MM_APP_ID", "YOUR_MM_APP_KEY");
		purchase.init(this, new IapListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The same dialog is built for every id; the web client only uses id 1.
		SafeDialog dialog = new SafeDialog(this, true);
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 让WebBrowser接管所有Back按键
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
		}
		// Every key event is consumed, so back steps through page history when possible and
		// otherwise does nothing.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("Demo1 onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("Demo1 onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("Demo1 resume");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("Demo1 onStop");
	}
}
