/*
 * Handles a tap on an episode title by requesting its details with detailCallback and marking it
 * as the current episode.
 */
package com.ng.activity.player.fragments;

import android.view.View;

import com.jalnefen.pms.core.pojo.VideoInfo;

final class AlbumSelectListener implements View.OnClickListener {
	final AlbumParadeAdapter adapter;
	AlbumSelectListener(AlbumParadeAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		final int index = Integer.parseInt(v.getTag().toString());
		final VideoInfo video = adapter.videos.get(index);
		adapter.albumFragment.requestVideoDetail(video.getId(), adapter.albumFragment.detailCallback);
		// currentIndex is set before notifyDataSetChanged, because getView compares each position
		// with it to choose the pressed background, so the highlight moves to the tapped row.
		adapter.albumFragment.currentIndex = index;
		
		adapter.albumFragment.adapter.notifyDataSetChanged();
		adapter.albumFragment.updateNavButtons();
	}
}
