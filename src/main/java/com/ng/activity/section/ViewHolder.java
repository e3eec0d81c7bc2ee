package com.ng.activity.section;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one sort row's title and icon views. owner is the ClarityAdapter that made it.
 */
final class ViewHolder
{
	public TextView title;
	public ImageView icon;
	final ClarityAdapter owner;
	
	ViewHolder(ClarityAdapter adapter)
	{
		owner = adapter;
	}
}
