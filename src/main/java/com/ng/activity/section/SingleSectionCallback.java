/*
 * Refreshes the activity's current section from a single-section response, reloading its filters,
 * sort and title. The pager's section list is left as it is, and this callback doesn't hide the
 * loading view.
 */
package com.ng.activity.section;

import com.ng.feeflag.AppUtils;

import com.jalnefen.pms.core.pojo.SectionInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SingleSectionCallback
	implements HttpResponseCallback
{
	final SectionActivity activity;

	SingleSectionCallback(SectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpResponse2 response)
	{
		if(response.getData() != null)
		{
			SectionInfo sectionInfo = AppUtils.getGson().fromJson(response.getBody(), SectionInfo.class);
			activity.currentSection = sectionInfo;
			activity.filterPopup.loadFilters(sectionInfo.getSecondQuery());
			activity.showSort(sectionInfo);
			activity.titleView.setText(sectionInfo.getSectionName());
		}
	}
}
