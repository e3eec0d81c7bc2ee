/*
 * Keeps the activity's titles in step with the banner carousel. On each switch it shows the banner
 * section at position modulo the section count, and moves recommendIndex through
 * recommendSections.
 */
package com.ng.activity.home;

import android.view.View;


import org.taptwo.android.widget.ViewFlow.ViewSwitchListener;

final class RecommendSwitchListener implements ViewSwitchListener {
	final RecommendBannerCallback bannerCallback;

	RecommendSwitchListener(RecommendBannerCallback callback) {
		this.bannerCallback = callback;
	}

	@Override
	public final void onSwitched(View view, int position) {
		// For a non-empty bannerSections this test always holds, because the remainder is below
		// the size even for negative positions. For example, position 7 with 3 sections shows
		// index 1.
		if (position % bannerCallback.activity.bannerSections.size() < this.bannerCallback.activity.bannerSections.size()) {
			bannerCallback.activity.bannerTitle.setText(bannerCallback.activity.bannerSections.get(position % this.bannerCallback.activity.bannerSections.size()).getName());
			// Each banner switch also advances the recommend title to the next entry, wrapping around
			if ((bannerCallback.activity.recommendSections != null) && (bannerCallback.activity.recommendSections.size() > 0)) {
				if (bannerCallback.activity.recommendIndex < bannerCallback.activity.recommendSections.size() - 1) {
					bannerCallback.activity.recommendIndex++;
				} else
					bannerCallback.activity.recommendIndex = 0;
				bannerCallback.activity.recommendTitle.setText(this.bannerCallback.activity.recommendSections.get(this.bannerCallback.activity.recommendIndex).getName());
			}
		}
	}
}
