/*
 * Shows one web page in a pull-to-refresh web view, with the address taken from the launching
 * intent's "url" extra. onCreate sets up the layout, refresh listener, web view and client, then
 * loads the page. The title-bar buttons and the back key step back through the web view's history
 * before closing the screen, and stepping back reveals the close button. setTitle copies every
 * title change into the bar's text view, so titleView must be found before any setTitle call.
 */
package com.ng.activity.web;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.ql.views.pulltorefreshview.PullToRefreshWebView;

import smc.ng.dxtv.hq.R;

/**页面浏览器
 */
public class BrowserActivity extends BaseWebBrowserActivity {
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	public Button		closeButton;
	private TextView titleView;
	
	PullToRefreshWebView refreshView;
	
	/**
	 * Puts the current time on the refresh header as month-day hour:minute, for example "03-07
	 * 14:05".
	 */
	final void updateRefreshTime() {
		long now = System.currentTimeMillis();
		String label = 0L == now ? "" : dateFormat.format(new Date(now));
		refreshView.setLastUpdatedLabel(label);
	}


	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_title_left:
			closeButton.setVisibility(View.VISIBLE);
			// Back goes one page back while history exists; with a null view or no history the
			// screen closes.
			if (webView != null && webView.canGoBack())
				webView.goBack();
			else
				finish();
			break;
		case R.id.btn_title_right:
			webView.reload();
			break;
		case R.id.btn_title_openBrowser:
			// Passes the current address to BrowserDialog, which lists the apps that can open it.
			Intent intent=new Intent(BrowserActivity.this,BrowserDialog.class);
			intent.putExtra("url", url);
			startActivity(intent);
			break;
		case R.id.btn_title_close:  //关闭
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyFeatures(new int[] { -1 });
		setContentView(R.layout.activity_browser);
		url = getIntent().getStringExtra("url");
		setContext(this);
		titleView = (TextView)findViewById(R.id.tv_title);
		closeButton =(Button)findViewById(R.id.btn_title_close);
		
		refreshView=(PullToRefreshWebView) findViewById(R.id.pull_to_load_webView);
		refreshView.setOnRefreshListener(new BrowserRefreshListener(this));
		webView = refreshView.getRefreshableView();
		initWebView();
		// The client is set after initWebView, so it replaces any client that call may have
		// installed.
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.loadUrl(url);
		updateRefreshTime();
		
		Log.i("信息", "Browser");
		webDisabled=true;
		loadingActive=false;
	}

	@Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
		hideLoading();
		// Loading is hidden on every key. Back is consumed while the web view has history;
		// otherwise the base class handles the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			closeButton.setVisibility(View.VISIBLE);
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	 @Override 
	  public void setTitle(CharSequence title) {
	        super.setTitle(title);
	        // Mirrors the window title into the custom title bar.
	        titleView.setText(title);
	    }

}
