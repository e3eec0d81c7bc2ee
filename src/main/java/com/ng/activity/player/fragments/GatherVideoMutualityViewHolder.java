/*
 * Holds the name, score, length and icon views of one related-content row, looked up once when the
 * row is inflated and then reused.
 */
package com.ng.activity.player.fragments;

import android.widget.ImageView;
import android.widget.TextView;

final class GatherVideoMutualityViewHolder {
	final GatherVideoMutualityAdapter owner;
	
	GatherVideoMutualityViewHolder(GatherVideoMutualityAdapter gatherVideoMutualityAdapter){
		this.owner = gatherVideoMutualityAdapter;
	}
	
	public TextView nameView;
	public TextView scoreView;
	public TextView lengthView;
	public ImageView icon;
}
