/*
 * Caches the date text and open/closed indicator of one group row for reuse.
 */
package com.ng.activity.league;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {
	final GameGroupAdapter adapter;
	GroupViewHolder(GameGroupAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView dateView;
	public ImageView indicator;
}
