/*
 * On any touch of the error mask, reloads the fragment's WebView through the client's fragment
 * reference and hides the mask; returning true consumes the event.
 */
package com.ng.activity.league.data;

import android.view.MotionEvent;
import android.view.View;

final class RetryTouchListener implements View.OnTouchListener {
	final  LeagueDataWebViewClient webViewClient;
	RetryTouchListener(final LeagueDataWebViewClient webViewClient2)
	{
		webViewClient= webViewClient2;
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		webViewClient.fragment.webView.reload();
		v.setVisibility(View.GONE);
		return true;
	}
}
