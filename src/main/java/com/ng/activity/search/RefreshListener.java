package com.ng.activity.search;

import org.ql.views.listview.QLXListView.IXListViewListener;

/**
 * Pulling the keyword list reloads the configuration and the hot words.
 */
final class RefreshListener implements IXListViewListener {
	final SearchActivity activity;

	RefreshListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadConfig();
	}

	@Override
	public void onLoadMore() {
	}
}
