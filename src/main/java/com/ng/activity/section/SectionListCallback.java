/*
 * Handles the section-list response. It parses the data into the activity's sections, passes them
 * to the pager and makes the first section current, with its sort shown. The loading view is
 * hidden in every case.
 */
package com.ng.activity.section;

import android.view.View;

import com.ng.feeflag.AppUtils;

import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.List;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SectionListCallback
	implements HttpResponseCallback
{
	final SectionActivity activity;

	SectionListCallback(SectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpResponse2 response)
	{
		SectionInfo sectionInfo;
		if(response.getData() != null)
		{
			// activity.sections is overwritten with whatever the parse returns. A null or empty
			// result leaves the pager, the current section and the tabs as they were.
			activity.sections = (List)AppUtils.getGson().fromJson(response.getData().toString(), (new SectionInfoListToken(this)).getType());
			if(activity.sections != null && activity.sections.size() > 0)
			{
				activity.pagerAdapter.setSections(activity.sections);
				sectionInfo = activity.sections.get(0);
				activity.currentSection = sectionInfo;
				activity.showSort(sectionInfo);
				activity.viewPager.setCurrentItem(0, true);
				activity.tabIndicator.notifyDataSetChanged();
			}
		}
		// Runs whether or not data arrived.
		activity.loadingView.setVisibility(View.GONE);
	}
}
