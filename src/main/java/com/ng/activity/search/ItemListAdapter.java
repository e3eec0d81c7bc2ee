/*
 * Base of the search result adapters: it holds the result list, a scrolling flag for subclasses
 * and the show mode, and routes the framework's three-argument getView to one of three abstract
 * row builders.
 */
package com.ng.activity.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ng.activity.search.pojo.PojoSectionContent;

import java.util.List;

/**
 * Result list adapter: the section's showMode (1, 2, 3) picks which of the three row views is made.
 */
abstract class ItemListAdapter extends BaseAdapter {
	private List<PojoSectionContent> items;
	/**
	 * Any value other than 2 or 3, including this default of 1, selects getView(int, View).
	 */
	private int showMode = 1;
	/** True while the list scrolls. */
	boolean scrolling;

	/**
	 * Stores the list as given and does not redraw the list view.
	 */
	final void setItems(List<PojoSectionContent> items) {
		this.items = items;
	}

	final PojoSectionContent getItemAt(int position) {
		return items.get(position);
	}

	final void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	final void setShowMode(int showMode) {
		this.showMode = showMode;
	}

	@Override
	public int getCount() {
		// Null items count as empty, so no row is requested before setItems.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return showMode == 2 ? getSecondaryView(position, convertView)
				: showMode == 3 ? getTertiaryView(position, convertView) : getView(position, convertView);
	}

	public abstract View getView(int position, View convertView);

	public abstract View getSecondaryView(int position, View convertView);

	public abstract View getTertiaryView(int position, View convertView);
}
