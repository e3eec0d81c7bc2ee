/*
 * Tab view hook for the indicator that supplies no custom view, returning null for every tab.
 */
package com.ng.activity.home.tv;

import android.view.View;

import org.ql.views.pagerindicator.TabPageIndicator;

final class TabViewFactory implements TabPageIndicator.OnTabViewListener {
	final TVParentSectionActivity activity;

	TabViewFactory(TVParentSectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View getTabView(int index, CharSequence text, int iconResId) {
		return null;
	}
}
