/*
 * Parses the subsection list response into SectionInfo objects and stores them on the activity.
 * When any arrive, it hands them to the pager adapter, selects the first page, and refreshes the
 * pager and indicator. It also puts the list into the activity's intent as an extra.
 */
package com.ng.activity.home.tv;

import java.io.Serializable;

import com.ng.feeflag.AppUtils;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SubsectionListCallback implements HttpResponseCallback {
	final TVParentSectionActivity activity;

	SubsectionListCallback(TVParentSectionActivity tvParentSectionActivity) {
		activity = tvParentSectionActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResponse(HttpResponse2 response) {
		if (response.getResult() != null) {
			activity.sectionInfos = AppUtils.getGson().fromJson(response.getResult().toString(), new SectionInfoListType(this).getType());
			if ((activity.sectionInfos != null) && (activity.sectionInfos.size() > 0)) {
				activity.pagerAdapter.setSections(activity.sectionInfos);
				activity.viewPager.setCurrentItem(0, true);
				activity.pagerAdapter.notifyDataSetChanged();
				activity.indicator.notifyDataSetChanged();
				// Gson builds a List as an ArrayList, which satisfies this Serializable cast.
				activity.getIntent().putExtra("sectionInfos", ((Serializable) activity.sectionInfos));
			}
		}
	}
}
