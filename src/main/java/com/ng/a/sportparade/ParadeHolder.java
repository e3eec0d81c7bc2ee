/*
 * Holds the ten views of one two-user row so they need no new lookups on reuse: name, level, icon
 * and count for each side, plus each side's layout. The adapter reference is only stored.
 */
package com.ng.a.sportparade;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's views: the left and right user of ParadeAdapter.
 */
final class ParadeHolder {
	public TextView leftName;
	public TextView leftLevel;
	public ImageView leftIcon;
	public TextView leftCount;
	public TextView rightName;
	public TextView rightLevel;
	public ImageView rightIcon;
	public TextView rightCount;
	public LinearLayout leftLayout;
	public LinearLayout rightLayout;
	final ParadeAdapter adapter;

	ParadeHolder(ParadeAdapter paradeAdapter) {
		adapter = paradeAdapter;
	}
}
