/*
 * On a successful load, stores the returned sections and updates listAdapter. On either outcome it
 * reattaches the adapter to listView and calls the activity's refresh routine.
 */
package com.ng.activity.home;

import com.ng.ui.AsyncCallback;

import java.util.List;

final class RecommendListCallback extends AsyncCallback {
	final RecommendActivity activity;

	RecommendListCallback(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object success, Object data) {
		Boolean succeeded = (Boolean) success;
		List list = (List) data;
		if (succeeded) {
			activity.listItems = list;
			activity.listAdapter.setSections(activity.listItems);
			activity.listAdapter.notifyDataSetChanged();
		}
		activity.listView.setAdapter(activity.listAdapter);
		RecommendActivity.refreshListView(activity);
	}
}
