/*
 * Handles the response for one section. It makes that section the only pager page and the current
 * section, loads its filters unless filtering is hidden, and shows its sort and title.
 */
package com.ng.activity.section;

import android.view.View;

import com.ng.feeflag.AppUtils;

import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.ArrayList;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SectionLoadCallback
	implements HttpResponseCallback
{
	final SectionActivity activity;

	SectionLoadCallback(SectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpResponse2 response)
	{
		if(response.getData() != null)
		{
			// The null check is on getData, but the section is parsed from getBody. The resulting
			// one-item list replaces any earlier sections.
			activity.sections = new ArrayList<>();
			SectionInfo sectionInfo = AppUtils.getGson().fromJson(response.getBody(), SectionInfo.class);
			activity.sections.add(sectionInfo);
			activity.pagerAdapter.setSections(activity.sections);
			activity.pagerAdapter.notifyDataSetChanged();
			activity.tabIndicator.notifyDataSetChanged();
			activity.currentSection = sectionInfo;
			// When filterHidden is set, the popup keeps whatever filters it already had, and show
			// still depends on an earlier load.
			if(!activity.filterHidden)
				activity.filterPopup.loadFilters(sectionInfo.getSecondQuery());
			activity.showSort(sectionInfo);
			activity.titleView.setText(sectionInfo.getSectionName());
		}
		// The loading view is hidden whether or not data arrived.
		activity.loadingView.setVisibility(View.GONE);
	}
}
