/* Stand-in for the paging view library's ViewFlow: a horizontal pager (support ViewPager) over a list Adapter's views, telling its switch listener each page switched to. */
package org.taptwo.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Pages through a list Adapter's views with the support ViewPager, while the library's ViewFlow is
 * an AdapterView that does its own scrolling.
 */
public class ViewFlow extends ViewPager {
	private final SparseArray<View> pages = new SparseArray<View>();

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(final Adapter adapter) {
		super.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = adapter.getView(position, null, container);
				container.addView(view);
				pages.put(position, view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object view) {
				container.removeView((View) view);
				pages.remove(position);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
	}

	public void setOnViewSwitchListener(final ViewSwitchListener listener) {
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				listener.onSwitched(pages.get(position), position);
			}
		});
	}

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
