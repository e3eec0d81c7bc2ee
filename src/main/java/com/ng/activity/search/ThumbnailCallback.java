/*
 * Image load listener for one row icon: the bitmap is set only when it is non-null and the icon's
 * tag still equals the loaded URL, so a recycled row does not show another item's picture.
 */
package com.ng.activity.search;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class ThumbnailCallback implements ImageLoadListener {
	private final ImageView imageView;
	final SearchResultAdapter adapter;
	
	ThumbnailCallback(final SearchResultAdapter adapter, final ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String imageUrl) {
		if (bitmap != null && this.imageView.getTag() != null && this.imageView.getTag().equals(imageUrl))
		{
			this.imageView.setImageBitmap(bitmap);
		}
	}
}
