/*
 * Delivers a loaded thumbnail to one row's icon only when the icon's tag, compared as a string,
 * still equals the loaded path. A null image, a null tag or a tag since set for another URL leaves
 * the icon as it is.
 */
package com.ng.activity.player.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class AlbumMutualityImageCallback implements ImageLoadListener {
	final AlbumMutualityAdapter adapter;

	private final ImageView imageView;
	
	AlbumMutualityImageCallback(AlbumMutualityAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}
	
	@Override
	public final void onImageLoaded(Bitmap image, String path) {
		
		// skip views that were recycled for another url
		if (image == null || imageView.getTag() == null || !path.equals(imageView.getTag().toString())) return;
			
		this.imageView.setImageBitmap(image);
	}
}
