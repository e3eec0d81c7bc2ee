package com.ng.activity.section;

import android.support.v4.view.ViewPager;

import com.jalnefen.pms.core.pojo.SectionInfo;

final class PageChangeListener
	implements ViewPager.OnPageChangeListener
{
	final SectionActivity activity;

	PageChangeListener(SectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int i)
	{
	}

	@Override
	public final void onPageScrolled(int i, float f, int j)
	{
	}

	@Override
	public final void onPageSelected(int position)
	{
		// position indexes activity.sections, so the pager adapter must hold the same list. The
		// filter popup is rebuilt from the new section before showSort runs.
		SectionInfo sectionInfo = activity.sections.get(position);
		activity.currentSection = sectionInfo;
		activity.filterPopup.loadFilters(sectionInfo.getSecondQuery());
		activity.showSort(sectionInfo);
	}
}
