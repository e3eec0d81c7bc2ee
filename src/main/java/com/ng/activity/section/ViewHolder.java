package com.ng.activity.section;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one sort row's title and icon views. owner is the SortAdapter that made it.
 */
final class ViewHolder
{
	public TextView title;
	public ImageView icon;
	final SortAdapter owner;
	
	ViewHolder(SortAdapter adapter)
	{
		owner = adapter;
	}
}
