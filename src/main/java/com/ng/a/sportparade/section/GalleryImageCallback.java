/*
 * Puts a loaded gallery picture into the card image view it was built with and skips null bitmaps;
 * it compares no tag with the URL.
 */
package com.ng.a.sportparade.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class GalleryImageCallback implements ImageLoadListener {
	final GalleryAdapter adapter;

	GalleryImageCallback(GalleryAdapter galleryAdapter,
			ImageView view) {
		adapter = galleryAdapter;
		imageView = view;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
	}

	private final ImageView imageView;
}
