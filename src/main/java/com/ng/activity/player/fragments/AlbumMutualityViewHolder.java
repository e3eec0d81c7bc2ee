/*
 * Holds one related-content row's name, score and icon views, found once at inflation and reused
 * on every bind.
 */
package com.ng.activity.player.fragments;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumMutualityViewHolder {
	final AlbumMutualityAdapter owner;
	AlbumMutualityViewHolder(AlbumMutualityAdapter adapter) {
		this.owner = adapter;
	}
	
	public TextView nameView;
	public TextView scoreView;
	public ImageView icon;
}
