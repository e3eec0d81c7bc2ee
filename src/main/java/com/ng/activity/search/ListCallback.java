/*
 * Shows the hot words once they arrive: the keyword list gets the result adapter and the words,
 * its pull refresh ends, and the second request is marked done.
 */
package com.ng.activity.search;

import android.view.View;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

/**
 * The hot words (section 3493), shown in the keyword list.
 */
final class ListCallback extends AsyncCallback<Integer[], List<SectionContent>> {
	final SearchActivity activity;

	ListCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Integer[] info, List<SectionContent> contents) {
		activity.hotView.setVisibility(View.VISIBLE);
		activity.listView.setAdapter(activity.resultAdapter);
		activity.resultAdapter.setList(contents);
		activity.listView.stopRefresh();
		// The flag is set first so that onRequestsFinished sees it.
		activity.requestDone[1] = true;
		activity.onRequestsFinished();
	}
}
