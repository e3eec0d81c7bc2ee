/*
 * Reloads the page the pager settles on through the activity's pager adapter, which acts only on
 * LiveFragment pages; the scroll callbacks do nothing.
 */
package com.ng.activity.player;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener 
{
	final BroadcastActivity activity;
	  
	PageChangeListener(BroadcastActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public final void onPageScrollStateChanged(int position) 
	{
		
	}
	  
	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) 
	{
		
	}
	
	@Override
	public final void onPageSelected(int position)
	{
		activity.pagerAdapter.refreshLiveFragment(position);
	}
}
