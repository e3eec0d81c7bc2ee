/*
 * Sets a loaded favorite icon only when the bitmap is non-null and the ImageView's tag still
 * equals the loaded URL, so a row rebound to another favorite keeps its own image.
 */
package com.ng.activity.my;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class FavoriteIconListener implements ImageLoadListener {
	final FavoriteAdapter adapter;
	private final ImageView imageView;

	FavoriteIconListener(FavoriteAdapter adapter, ImageView iconImage) {
		this.adapter = adapter;
		imageView = iconImage;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String s) {
		if (bitmap != null && imageView.getTag() != null
				&& imageView.getTag().equals(s)) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
