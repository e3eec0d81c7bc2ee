/*
 * Handles a row's play button. It disables the button against repeated taps, records the chosen
 * index and episode name on the album fragment, and then requests that episode's details with
 * extraCallback.
 */
package com.ng.activity.player.fragments;

import android.view.View;

final class AlbumPlayListener implements View.OnClickListener {
	final AlbumParadeAdapter adapter;
	AlbumPlayListener(AlbumParadeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		v.setEnabled(false);
		
		final int index = Integer.parseInt(v.getTag().toString());
		adapter.albumFragment.selectedIndex = index;
		adapter.albumFragment.episodeNumber = adapter.videos.get(index).getName();
		adapter.albumFragment.requestVideoDetail(adapter.videos.get(index).getId(), adapter.albumFragment.extraCallback);
	}
}
