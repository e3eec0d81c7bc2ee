/*
 * Starts a search from the enter key, acting only on its release so that one press searches once.
 */
package com.ng.activity.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

/**
 * The enter key searches the keyword typed.
 */
final class SearchKeyListener implements View.OnKeyListener {
	final SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER)
			return false;
		String keywords = activity.searchInput.getText().toString().trim();
		if (event.getAction() == KeyEvent.ACTION_UP && !TextUtils.isEmpty(keywords))
			activity.search(keywords);
		// Enter is consumed on both press and release, even with no text, so no other handler gets
		// it.
		return true;
	}
}
