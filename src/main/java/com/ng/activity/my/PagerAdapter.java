package com.ng.activity.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Four fixed tabs. The titles array length sets the page count.
 */
public class PagerAdapter extends FragmentPagerAdapter {

	private final String[] titles = {"收藏", "缓存", "预约", "关注"};
	
	/**
	 * Keyed by page index. The cached instance is shared by the pager and MyActivity.
	 */
	public Map<Integer, BaseFragment> fragments = new HashMap<Integer, BaseFragment>();
	
	public PagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	/**
	 * Creates each tab fragment on first request and reuses it after. An index outside 0..3 caches
	 * and returns null.
	 */
	public final BaseFragment getFragment(int index) {
		BaseFragment fragment = fragments.get(index);
		if (fragment == null) {
			switch (index) {
			case 0:
				fragment = new FragmentFavorite();
				break;
			case 1:
				fragment = new FragmentDownload();
				break;
			case 2:
				fragment = new FragmentReserve();
				break;
			case 3:
				fragment = new FragmentFollow();
				break;
			default:
				break;
			}
			fragments.put(index, fragment);
		}
		return fragment;
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int index) {
		return getFragment(index);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
