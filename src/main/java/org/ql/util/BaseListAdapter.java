/*
 * Keeps a private list that the adapter methods read by position; each mutator changes it and then
 * calls notifyDataSetChanged so attached list views redraw.
 */
package org.ql.util;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own copy of the items; subclasses make the rows in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	private final List<T> items = new ArrayList<T>();

	/**
	 * A null list leaves the adapter empty; the context is not kept.
	 */
	public BaseListAdapter(Context context, List<T> items) {
		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable across setList.
		return position;
	}

	public void addItems(List<? extends T> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void addAll(List<? extends T> list) { addItems(list); }

	public void addItem(T item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void clear() { clearItems(); }

	public void setList(List<? extends T> list) {
		items.clear();
		addItems(list);
	}
}
