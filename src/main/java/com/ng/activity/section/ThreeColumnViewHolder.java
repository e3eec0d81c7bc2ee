/*
 * A plain holder without behaviour: one title, image, layout, mask and fee flag view for each
 * column, numbered 1 to 3, all null until assigned from outside.
 */
package com.ng.activity.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View lookups for one row of three items.
 */
final class ThreeColumnViewHolder
{
	final SectionContentAdapter owner;

	TextView title1, title2, title3;
	ImageView image1, image2, image3;
	View layout1, layout2, layout3;
	View mask1, mask2, mask3;
	View feeFlag1, feeFlag2, feeFlag3;

	ThreeColumnViewHolder(SectionContentAdapter owner)
	{
		this.owner = owner;
	}
}
