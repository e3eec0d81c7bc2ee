/*
 * Caches a clarity row's name text and check icon, stored as the row's tag.
 */
package com.ng.a.sportparade;

import android.widget.ImageView;
import android.widget.TextView;

final class ClarityHolder {
	public TextView nameView;
	public ImageView checkIcon;
	final ClarityAdapter adapter;

	ClarityHolder(ClarityAdapter adapter) {
		this.adapter = adapter;
	}
}
