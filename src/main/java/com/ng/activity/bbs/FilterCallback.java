/*
 * Applies a filter chosen in the topic's filter popup to the current topic and reloads the post
 * list from the first page.
 */
package com.ng.activity.bbs;

import android.view.View;

import com.ng.activity.bbs.pojo.QueryInfo;

final class FilterCallback implements FilterListener {
	private final BbsActivity activity;

	FilterCallback(BbsActivity bbsActivity) {
		activity = bbsActivity;
	}

	@Override
	public final void onFilterSelected(QueryInfo query) {
		// Only the names tags, area and keyword map to topic fields; any other name leaves the
		// topic unchanged but still reloads.
		if (query.getFilterName().equals("tags")) {
			activity.topicInfo.setTags(query.getValue());
		} else if (query.getFilterName().equals("area")) {
			activity.topicInfo.setArea(query.getValue());
		} else if (query.getFilterName().equals("keyword")) {
			activity.topicInfo.setKeywords(query.getValue());
		}
		// The mask shown here is hidden again by WeiboListCallback when the result arrives.
		activity.loadingMask.setVisibility(View.VISIBLE);
		activity.onRefresh();
	}

}
