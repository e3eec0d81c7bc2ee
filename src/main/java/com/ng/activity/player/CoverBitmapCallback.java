/*
 * Receives the loaded cover bitmap and shows it in the activity's logo image. Except for content
 * type 4, it first resizes the view to a fixed height and a proportional width.
 */
package com.ng.activity.player;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.ql.imageloader.ImageLoadListener;

final class CoverBitmapCallback implements ImageLoadListener {
	
	final VideoPlayerActivity activity;
	private final int targetHeight;

	CoverBitmapCallback(VideoPlayerActivity playerActivity,int coverHeight) {
		this.activity = playerActivity;
		this.targetHeight = coverHeight;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap,String imageUrl) {
		if (bitmap != null) {
			if (this.activity.contentType != 4) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();

				// scale to the target height, keeping the aspect ratio
				 ViewGroup.LayoutParams lp = activity.logoImage
						.getLayoutParams();
				lp.height = targetHeight;
				// Multiplying before dividing keeps integer precision: a 640x360 bitmap with
				// target 180 gives a width of 640*180/360 = 320.
				lp.width = (width * targetHeight / height);
				activity.logoImage.setLayoutParams(lp);
			}
			activity.logoImage.setImageBitmap(bitmap);
		}
	}
}
