/*
 * Caches one episode row's title, play button and fee flag views, looked up once when the row is
 * inflated.
 */
package com.ng.activity.player.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class AlbumViewHolder {
	final AlbumParadeAdapter owner;
	
	AlbumViewHolder(AlbumParadeAdapter adapter) {
		this.owner = adapter;
	}

	public TextView titleView;
	public Button playButton;
	public View feeFlagView;
}
