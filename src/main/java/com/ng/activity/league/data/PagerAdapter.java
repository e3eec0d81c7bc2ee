/*
 * Feeds the league statistics pager. setLeagueData replaces the entry list and builds one
 * LeagueDataFragment per entry, in the same order, so page count, page fragment and tab title for
 * a position all come from the same entry. Until it is called, the adapter reports zero pages.
 */
package com.ng.activity.league.data;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnefen.pms.core.pojo.LeagueData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment订制适配器,用于栏目内容的滑动
 */
public class PagerAdapter extends FragmentPagerAdapter {

	/**
	 * Kept parallel to leagueDataList: index i holds the page for entry i.
	 */
	private List<LeagueDataFragment> fragments = new ArrayList<LeagueDataFragment>();

	private List<LeagueData> leagueDataList = new ArrayList<LeagueData>();

	public PagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * 设置联赛数据并为每项创建页面
	 * 
	 * @param leagueDataList
	 */
	public final void setLeagueData(List<LeagueData> leagueDataList) {
		// The caller's list object itself is stored, and getCount and getPageTitle read from it.
		this.leagueDataList = leagueDataList;
		// Clearing first keeps both lists the same length when data is set again; for example, 3
		// entries followed by 2 leaves 2 fragments, not 5.
		fragments.clear();
		int j=leagueDataList.size();
		for (int i = 0;i<j;i++) {
			LeagueData leagueData=leagueDataList.get(i);
			LeagueDataFragment fragment = LeagueDataFragment.newInstance(leagueData);
			fragments.add(fragment);
		}
	}

	@Override
	public int getCount() {
		return leagueDataList.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return leagueDataList.get(position).getDataName();
	}
}
