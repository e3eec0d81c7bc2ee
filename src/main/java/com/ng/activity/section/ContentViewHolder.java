/*
 * Holds the views of one single-column content row, looked up once when the row is inflated and
 * reused each time the list recycles that row.
 */
package com.ng.activity.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ContentViewHolder
{
	final SectionContentAdapter owner;
	
	public TextView title;
	public TextView subtitle;
	public TextView dateText;
	public ImageView icon;
	public ImageView typeIcon;
	public View maskButton;
	public View iconLayout;
	public View feeFlag;
	
	public ContentViewHolder(SectionContentAdapter owner)
	{
		this.owner = owner;
	}
}
