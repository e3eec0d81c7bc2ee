/*
 * Stops the embedded WebView from navigating by itself. Each URL it asks about is handed to a new
 * BrowserActivity, and returning true tells the WebView the load was handled.
 */
package com.ng.activity.player.fragments;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ng.activity.web.BrowserActivity;

final class VodInfoWebViewClient extends WebViewClient {
	final VodInfoFragment fragment;
	
	VodInfoWebViewClient(VodInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        Intent intent = new Intent(this.fragment.getActivity(), BrowserActivity.class);
        intent.putExtra("url", url);
        this.fragment.startActivity(intent);

        return true;
    }
}
