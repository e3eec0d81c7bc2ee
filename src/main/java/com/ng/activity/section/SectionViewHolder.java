/*
 * Holds view references for one row of a SectionContentAdapter list, so a recycled row can be
 * refilled without looking up its child views again; the public fields are filled by whoever
 * builds the row.
 */
package com.ng.activity.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SectionViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView owner;
	public View container;
	public TextView duration;
	public SectionViewHolder(SectionContentAdapter sectionContentAdapter) {		
		adapter = sectionContentAdapter;
	}
	final SectionContentAdapter adapter;
}
