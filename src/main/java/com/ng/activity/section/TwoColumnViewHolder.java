/*
 * The same as the three-column holder but with columns 1 and 2 only; every view field is null
 * until assigned from outside.
 */
package com.ng.activity.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View lookups for one row of two items.
 */
final class TwoColumnViewHolder
{
	final SectionContentAdapter owner;

	TextView title1, title2;
	ImageView image1, image2;
	View layout1, layout2;
	View mask1, mask2;
	View feeFlag1, feeFlag2;

	TwoColumnViewHolder(SectionContentAdapter owner)
	{
		this.owner = owner;
	}
}
