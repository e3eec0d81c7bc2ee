/*
 * Keeps link navigation inside the fragment's WebView and hides the loading view when a page
 * finishes. On a load error it shows the fragment's no-data mask, with a touch listener that
 * retries.
 */
package com.ng.activity.league.data;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import smc.ng.dxtv.hq.R;

final class LeagueDataWebViewClient extends WebViewClient {

	final LeagueDataFragment fragment;

	LeagueDataWebViewClient(LeagueDataFragment fragment2) {
		fragment=fragment2;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// Loading the URL in the same view and returning true keeps the system from handing
			// the link to another app.
			view.loadUrl(url);
			return true;
		
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		View tvError= fragment.rootView.findViewById(R.id.mask_nodata);
		// The mask is looked up in the fragment's root view; if the layout has none, the error
		// gets no visible response.
		if(tvError!=null){
			tvError.setVisibility(View.VISIBLE);
			tvError.setOnTouchListener(new RetryTouchListener(this));
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		fragment.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
