/*
 * A plain holder for one row's text, image and shadow views. Every view field starts null and is
 * set from outside, and the adapter reference is only stored.
 */
package com.ng.activity.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a game row's views in the row's tag.
 */
final class ChildViewHolder {
	final GameGroupAdapter adapter;
	ChildViewHolder(GameGroupAdapter adapter) {
		this.adapter = adapter;
	}
	TextView rangfenView;
	TextView infoView;
	TextView scoreView;
	TextView stateView;
	TextView timeView;
	ImageView playDotView;
	ImageView followView;
	ImageView followLoadingView;
	View shadowView;
}
