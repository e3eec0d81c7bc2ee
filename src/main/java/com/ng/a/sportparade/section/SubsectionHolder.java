/*
 * Holds the views of one section row (name, dots, header and tile container), so SectionAdapter
 * can tag the row with them.
 */
package com.ng.a.sportparade.section;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class SubsectionHolder {
	public ImageView colorDot;
	public TextView nameView;
	public ViewGroup contentContainer;
	public View dotView;
	public View headView;

	final SectionAdapter adapter;

	SubsectionHolder(SectionAdapter adapter) {
		this.adapter = adapter;
	}
}
