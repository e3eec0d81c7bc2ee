/*
 * Pager adapter that creates one TVFragment for each SectionInfo, titles each page with its
 * section name, and records each created fragment in a position-keyed map of soft references.
 * sections starts as an empty list, so the count is zero until setSections supplies the loaded
 * sections.
 */
package com.ng.activity.home.tv;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalnefen.pms.core.pojo.SectionInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVFragmentPagerAdapter extends FragmentStatePagerAdapter {
	private List<SectionInfo> sections;
	private Context context;
	/**
	 * Soft references may be cleared under memory pressure, and getItem overwrites the entry for a
	 * position each time it creates a fragment.
	 */
	private Map<Integer, SoftReference<TVFragment>> fragmentCache;

	public TVFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
		super(fragmentManager);
		this.context = context;
		this.sections = new ArrayList<SectionInfo>();
		this.fragmentCache = new HashMap<Integer, SoftReference<TVFragment>>();
	}

	public final void setSections(List<SectionInfo> sectionList) {
		sections = sectionList;
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Fragment getItem(int position) {
		TVFragment fragment = TVFragment.newInstance(sections.get(position));
		fragmentCache.put(position, new SoftReference<TVFragment>(fragment));
		return fragment;

	}

	@Override
	public CharSequence getPageTitle(int position) {
		return sections.get(position).getSectionName();
	}
}
