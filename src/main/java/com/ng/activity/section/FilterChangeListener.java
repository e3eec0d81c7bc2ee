/*
 * Receives a filter picked in the popup and stores its value on the activity's current section, in
 * the field that matches the filter's name. It then refreshes the fragment on the visible pager
 * page.
 */
package com.ng.activity.section;

import com.ng.activity.bbs.pojo.QueryInfo;

import org.ql.util.log.Logger;

final class FilterChangeListener
	implements FilterListener
{
	final SectionActivity activity;

	FilterChangeListener(SectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFilterSelected(QueryInfo filter)
	{
		Logger.log((new StringBuilder(String.valueOf(filter.getFilterName()))).append("    ").append(filter.getValue()).toString());
		// Names other than tags, area and year, such as copy, change no field but still lead to
		// the refresh below.
		if(filter.getFilterName().equals("tags"))
			activity.currentSection.setTags(filter.getValue());
		else
		if(filter.getFilterName().equals("area"))
			activity.currentSection.setArea(filter.getValue());
		else
		if(filter.getFilterName().equals("year"))
			activity.currentSection.setYear(filter.getValue());
		// If no fragment comes back for the current item, nothing is refreshed.
		SectionFragment sectionFragment = activity.pagerAdapter.getFragment(activity.viewPager.getCurrentItem());
		if(sectionFragment != null)
			sectionFragment.refresh();
	}
}
