/*
 * Supplies tab views to the pager indicator, returning null for every index, text and icon.
 */
package com.ng.activity.my;

import android.view.View;

import org.ql.views.pagerindicator.TabPageIndicator.OnTabViewListener;

final class TabViewListener implements OnTabViewListener {
	final MyActivity activity;
	
	TabViewListener(MyActivity context) {
		this.activity = context;
	}
	
	@Override
	public final View getTabView(int index, CharSequence text,
			int iconResId) {
		return null;
	}

}
