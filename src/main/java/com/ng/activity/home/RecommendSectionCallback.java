/*
 * On success, stores the loaded recommend sections and shows the first section's name in
 * recommendTitle. A failed load changes nothing, and an empty list leaves the title as it was.
 */
package com.ng.activity.home;

import com.ng.ui.AsyncCallback;

import java.util.List;

final class RecommendSectionCallback extends AsyncCallback {
	final RecommendActivity activity;

	RecommendSectionCallback(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object success, Object data) {
		Boolean succeeded = (Boolean) success;
		List list = (List) data;
		if (succeeded) {
			activity.recommendSections = list;
			if ((activity.recommendSections != null) && (activity.recommendSections.size() > 0))
				activity.recommendTitle.setText(activity.recommendSections.get(0).getName());
		}
	}
}
