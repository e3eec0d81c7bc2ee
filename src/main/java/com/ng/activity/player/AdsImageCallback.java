package com.ng.activity.player;

import android.graphics.Bitmap;

import org.ql.imageloader.ImageLoadListener;

/**
 * Puts the loaded pause-ad picture into the ad's image view; a null bitmap leaves it empty.
 */
final class AdsImageCallback implements ImageLoadListener {
	private final AdsPauseController owner;

	AdsImageCallback(AdsPauseController owner) {
		this.owner = owner;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null)
			owner.pauseImage.setImageBitmap(bitmap);
	}
}
