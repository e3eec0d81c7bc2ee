/*
 * Puts a loaded cover bitmap into the activity's logoView and leaves the view untouched for a null
 * bitmap. Unless contentType is 4, it resizes the view to targetHeight and keeps the image's
 * aspect ratio.
 */
package com.ng.activity.player;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.ql.imageloader.ImageLoadListener;

final class CoverImageCallback implements ImageLoadListener {

	private final BroadcastActivity activity;

	CoverImageCallback(BroadcastActivity activity, int targetHeight) {
		this.activity = activity;
		this.targetHeight = targetHeight;
	}

	private final int targetHeight;

	@Override
	public void onImageLoaded(Bitmap bmp, String imgUrl) {
		if (bmp != null) {
			if (activity.contentType != 4) {
				// adjust logo view size
				int width = bmp.getWidth();
				int height = bmp.getHeight();
				int tmpHeight = targetHeight;
				ViewGroup.LayoutParams lp = activity.logoView.getLayoutParams();
				lp.height = tmpHeight;
				// Multiplying before dividing keeps integer precision: a 640x360 image with
				// targetHeight 180 gives a width of 180*640/360 = 320.
				lp.width = tmpHeight * width / height;
				activity.logoView.setLayoutParams(lp);
			}
			activity.logoView.setImageBitmap(bmp);
		}
	}

}
