/*
 * Runs activity.search with the input's text, trimmed of surrounding spaces.
 */
package com.ng.activity.search;

import android.text.TextUtils;
import android.view.View;

/**
 * The search button searches the keyword typed.
 */
final class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keywords = activity.searchInput.getText().toString().trim();
		// Blank or spaces-only input does nothing.
		if (!TextUtils.isEmpty(keywords))
			activity.search(keywords);
	}
}
