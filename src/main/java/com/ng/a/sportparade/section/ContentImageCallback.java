package com.ng.a.sportparade.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

/**
 * Puts a loaded image into its tile.
 */
final class ContentImageCallback implements
		ImageLoadListener {
	
	final ContentAdapter adapter;
	private final ImageView imageView;
	
	ContentImageCallback(ContentAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		// A failed load leaves the placeholder image in place, and an image the recycled tile no
		// longer shows is dropped.
		if (bitmap != null && url.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
