package com.ng.a.sportparade.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

/**
 * Sets any non-null bitmap on its view without checking the tag. A null bitmap leaves the view
 * unchanged.
 */
final class GalleryImageCallback implements ImageLoadListener {
	final GalleryAdapter adapter;

	GalleryImageCallback(GalleryAdapter galleryAdapter,
			ImageView paramImageView) {
		adapter = galleryAdapter;
		anOjbect = paramImageView;
	}

	@Override
	public final void onImageLoaded(Bitmap paramBitmap, String paramString) {
		if (paramBitmap != null)
			anOjbect.setImageBitmap(paramBitmap);
	}

	private final ImageView anOjbect;
}
