/*
 * A horizontally scrolling row of tabs kept in step with a ViewPager. setViewPager registers this
 * view as the pager's page listener, then builds the tabs. notifyDataSetChanged and setCurrentItem
 * both use the stored pager, so setViewPager must come first. Tabs are added in page order as the
 * row's only children, so a child's index is its page index. A tap therefore selects that page,
 * and onPageSelected marks the matching tab.
 */
package org.ql.views.pagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per pager page, titled by the adapter's getPageTitle. The selected tab
 * follows the pager; a tapped tab selects its page. The pager's page changes go on to the
 * listener given by setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/** Returns the view for a tab, or null for a plain text tab. */
	public interface OnTabViewListener {
		View getTabView(int index, CharSequence text, int iconResId);
	}

	/**
	 * This is the scroll view's only child; a child's index here equals its page position.
	 */
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private OnTabViewListener tabViewListener;
	private ViewPager.OnPageChangeListener pageListener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// When all tabs fit, the row is stretched to the full width.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		setViewPager(pager, null);
	}

	public void setViewPager(ViewPager pager, OnTabViewListener listener) {
		viewPager = pager;
		tabViewListener = listener;
		// This replaces any page listener already set on the pager; callers pass theirs to
		// setOnPageChangeListener instead.
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			// iconResId is always passed as 0 here. A null result from the listener falls back to
			// a plain text tab.
			View tab = tabViewListener == null ? null : tabViewListener.getTabView(i, title, 0);
			if (tab == null) {
				TextView text = new TextView(getContext());
				text.setText(title);
				text.setGravity(Gravity.CENTER);
				text.setPadding(20, 10, 20, 10);
				tab = text;
			}
			tab.setOnClickListener(this);
			// Weight 1 shares spare width equally among the tabs.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
		}
		// The tab for the pager's current page is marked selected.
		selectTab(viewPager.getCurrentItem());
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		// The tab is selected at once; onPageSelected also selects it when the page actually
		// changes.
		selectTab(item);
	}

	private void selectTab(int item) {
		// Exactly one tab is selected when item is in range, and none when it is out of range.
		for (int i = 0; i < tabLayout.getChildCount(); i++)
			tabLayout.getChildAt(i).setSelected(i == item);
	}

	@Override
	public void onClick(View tab) {
		// The index of the tapped child is its page. The pager's onPageSelected callback then
		// updates the selection.
		viewPager.setCurrentItem(tabLayout.indexOfChild(tab));
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		if (pageListener != null)
			pageListener.onPageSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageListener != null)
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null)
			pageListener.onPageScrollStateChanged(state);
	}
}
