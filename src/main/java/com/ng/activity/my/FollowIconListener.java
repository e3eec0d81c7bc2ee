/*
 * Sets a loaded game logo only when the bitmap is non-null and the ImageView's tag still equals
 * the loaded URL, so a row rebound to another game keeps its own image.
 */
package com.ng.activity.my;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class FollowIconListener implements ImageLoadListener {

	final FollowAdapter adapter;
	FollowIconListener(FollowAdapter followAdapter, ImageView imageview) {
		adapter = followAdapter;
		imageView = imageview;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String s1) {
		if (bitmap != null && imageView.getTag() != null
				&& imageView.getTag().equals(s1)) {
			imageView.setImageBitmap(bitmap);
		}
	}

	private final ImageView imageView;
	
}
