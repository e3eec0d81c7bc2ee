/*
 * Pager adapter whose pages are the inflated views of SearchTab objects, one per content type in
 * selectedTypes and titled by that type's name. SearchActivity calls clearTabs and then
 * populateTabs for each new search, and removeTab when a tab's first load returns nothing.
 */
package com.ng.activity.search;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ng.activity.search.pojo.ContentType;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapters extends PagerAdapter
{
	private final List<SearchTab> tabs;
	private List<ContentType> defaultTypes;
	private List<ContentType> selectedTypes;
	
	/**
	 * Starts with five default types, codes 1, 2, 3, 5 and 6; codes 4 and 7, which the response
	 * handler can also parse, appear only if they are passed to setTypes.
	 */
	public PagerAdapters()
	{
		defaultTypes = new ArrayList<ContentType>();
		defaultTypes.add(new ContentType("视频", "1"));
		defaultTypes.add(new ContentType("专辑", "2"));
		defaultTypes.add(new ContentType("专题", "3"));
		defaultTypes.add(new ContentType("文章", "5"));
		defaultTypes.add(new ContentType("图集", "6"));
		
		this.selectedTypes = new ArrayList<ContentType>();
		this.tabs = new ArrayList<SearchTab>();
		
		this.selectedTypes.addAll(defaultTypes);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// After clearTabs empties the list the pager may still destroy old positions, so this
		// guard avoids an index error; SearchActivity removes the old views itself beforehand.
		if (position < getCount())
			container.removeView(tabs.get(position).getView());
	}

	@Override
	public int getCount()
	{
		return tabs.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return position < getCount() ? tabs.get(position).getContentType().getName() : "";
	}

	@Override
	public int getItemPosition(Object object)
	{
		// Reporting every item as gone makes each notifyDataSetChanged rebuild all pages, which
		// the wholesale replacement of tabs depends on.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The view itself is returned as the page key, so isViewFromObject can compare by
		// identity.
		container.addView(tabs.get(position).getView(), 0);
		return tabs.get(position).getView();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}
	
	public final SearchTab getTab(int position)
	{
		return tabs.get(position);
	}
	
	public final void clearTabs()
	{
		if (tabs != null && tabs.size() > 0)
		{
			for (SearchTab tab : tabs)
			{
				tab.cancelLoad();
			}
		}
		tabs.clear();
		this.notifyDataSetChanged();
	}
	
	public final void populateTabs(SearchActivity act)
	{
		for (ContentType type : selectedTypes)
		{
			tabs.add(new SearchTab(act, type));
		}
		this.notifyDataSetChanged();
	}
	
	public final void removeTab(ContentType type) {
		for (int i=0; i< tabs.size(); i++)
		{
			ContentType ct = tabs.get(i).getContentType();
			if (ct.getName().equals(type.getName()) && ct.getType() == type.getType())
			{
				tabs.remove(i);
				this.notifyDataSetChanged();
				break;
			}
			
		}
	}
	
	public final void setTypes(List<ContentType> types)
	{
		selectedTypes.clear();
		// An empty list falls back to the defaults; the change only takes effect at the next
		// populateTabs.
		selectedTypes.addAll(types.isEmpty() ? defaultTypes : types);
	}
	
}
