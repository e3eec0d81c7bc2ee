/*
 * Builds pages on demand in getItem, which also records each new fragment by position so that the
 * activity can reach the page on screen.
 */
package com.ng.activity.section;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalnefen.pms.core.pojo.SectionInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives one SectionFragment page per section, with the section name as the tab title.
 */
public class SectionPagerAdapter extends FragmentStatePagerAdapter
{
	/**
	 * Empty until setSections is called, so the pager shows no pages before then.
	 */
	private List<SectionInfo> sections = new ArrayList<SectionInfo>();
	/**
	 * Soft references let a fragment be collected once nothing else holds it; a position that is
	 * built again replaces its entry.
	 */
	private final Map<Integer, SoftReference<SectionFragment>> fragmentCache = new HashMap<Integer, SoftReference<SectionFragment>>();

	public SectionPagerAdapter(FragmentManager fragmentManager)
	{
		super(fragmentManager);
	}

	public final void setSections(List<SectionInfo> sectionList)
	{
		// The list is kept as passed, not copied.
		sections = sectionList;
		notifyDataSetChanged();
	}

	/** The page's fragment, or null while it has none. */
	public final SectionFragment getFragment(int position)
	{
		SoftReference<SectionFragment> ref = fragmentCache.get(position);
		return ref == null ? null : ref.get();
	}

	@Override
	public int getCount()
	{
		return sections.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		SectionFragment fragment = SectionFragment.newInstance(sections.get(position));
		fragmentCache.put(position, new SoftReference<SectionFragment>(fragment));
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return sections.get(position).getSectionName();
	}
}
