/*
 * Base activity for pages shown in a WebView. Subclasses assign webView, then call initWebView to
 * set up JavaScript, the user agent, the JSUtils bridge and the chrome and page clients, and they
 * use showLoading/hideLoading to toggle the loading mask. Back presses walk the page history
 * before the default handling applies, and onDestroy tears down the web view.
 */
package com.ng.activity.web;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ng.feeflag.AppUtils;
import com.ng.ui.SafeDialog;

import org.ql.activity.customtitle.ActActivity;

import smc.ng.dxtv.hq.R;

public abstract class BaseWebBrowserActivity extends ActActivity {

	protected View maskLoading;
	ProgressBar progressBar;
	/** 请求的URL */
    public String url;
	boolean hasError;
	Context context;
	boolean ready;
	/** 加载中UI标识 */
	protected boolean loadingActive = true;
	protected boolean webDisabled = false;
	public WebView webView;
	/**
	 * Both clients are built at field initialisation with this activity, before onCreate runs, and
	 * are attached only in initWebView.
	 */
	protected WebChromeClient chromeClient = new ProgressWebChromeClient(this);
	
	private WebViewClient webViewClient = new BaseWebViewClient(this);

	/** 禁用加载界面 */
	public final void deactivateLoading() {
		this.loadingActive = false;
	}

	public final void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Needs webView set and the layout inflated. If the layout lacks mask_loadding, maskLoading
	 * stays null and showLoading and hideLoading do nothing.
	 */
	protected final void initWebView() {
		
		View noDataView = findViewById(R.id.mask_nodata);
		if(noDataView != null)
			noDataView.setOnTouchListener(new ReloadTouchListener(this));
		
		maskLoading = findViewById(R.id.mask_loadding);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上的风格
		webView.getSettings().setUserAgentString(AppUtils.appendUserAgent(this, webView.getSettings().getUserAgentString()));
		JSUtils.addToWebView(this, webView);
		// 加载条
	    progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
	    progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
	    webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		setContext(this);
	}

	/** Pull-to-refresh reloads the page. */
	final void refreshPage() {
		webView.reload();
	}

	public final void showLoading() {
		if (maskLoading != null)
			maskLoading.setVisibility(View.VISIBLE);
	}
	
	public final void hideLoading() {
		if (maskLoading != null)
			maskLoading.setVisibility(View.GONE);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gets a new SafeDialog.
		return new SafeDialog(this);
	}
	
	@Override
    public void onDestroy() {
    	if (webView != null)
    		webView.removeAllViews();
    	webView.destroy();
    	super.onDestroy();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key hides the loading mask. Back is consumed to step back in page history when
		// possible; otherwise the default handling applies.
		hideLoading();
		if (keyCode== KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
