/*
 * A plain holder without behaviour: package-private view fields, null until assigned from outside,
 * plus the adapter it was made for.
 */
package com.ng.activity.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View lookups for one text-only row.
 */
final class TextViewHolder
{
	final SectionContentAdapter owner;

	TextView title;
	TextView subtitle;
	TextView dateText;
	ImageView typeIcon;
	View maskButton;

	TextViewHolder(SectionContentAdapter owner)
	{
		this.owner = owner;
	}
}
