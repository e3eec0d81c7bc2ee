/*
 * On a successful, non-empty reply, swaps the activity's banner list, hands it to the banner
 * adapter and wires up the flow. A failure or an empty list leaves the current banner as it is.
 */
package com.ng.activity.home;

import com.jalnefen.pms.core.pojo.SectionContent;
import com.ng.ui.AsyncCallback;

import java.util.List;

/**
 * Puts the banner contents in the flow and shows the first one's name.
 */
final class RecommendBannerCallback extends AsyncCallback {
	final RecommendActivity activity;

	RecommendBannerCallback(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object success, Object data) {
		List list = (List) data;
		if ((Boolean) success && list.size() > 0) {
			// The raw list is stored without a type check, so its items are cast to SectionContent
			// only when they are read.
			activity.bannerSections = list;
			activity.bannerAdapter.setContents(activity.bannerSections);
			activity.viewFlow.setOnViewSwitchListener(new RecommendSwitchListener(this));
			activity.viewFlow.setAdapter(activity.bannerAdapter);
			activity.bannerTitle.setText(((SectionContent) list.get(0)).getName());
		}
	}
}
