/*
 * Turns each section content into a tab type named after it, keeping list order, and hands the
 * types to the pager adapter. It then marks its slot in requestDone and notifies the activity. The
 * info array is not read.
 */
package com.ng.activity.search;

import com.ng.activity.search.pojo.ContentType;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The search configuration (section 3492): each content names a tab and its content type.
 */
final class ConfigCallback extends AsyncCallback<Integer[], List<SectionContent>> {
	final SearchActivity activity;

	ConfigCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Integer[] info, List<SectionContent> contents) {
		List<ContentType> types = new ArrayList<ContentType>();
		for (SectionContent content : contents) {
			types.add(new ContentType(content.getName(), String.valueOf(content.getContentType())));
		}
		activity.pagerAdapter.setTypes(types);
		// Slot 0 is set before onRequestsFinished runs, so that call already sees this request as
		// done.
		activity.requestDone[0] = true;
		activity.onRequestsFinished();
	}
}
