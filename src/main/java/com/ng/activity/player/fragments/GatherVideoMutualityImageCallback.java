/*
 * Applies a loaded thumbnail to its row's icon only when the bitmap is non-null and the icon's tag
 * equals the loaded path. Results for a URL that the recycled row no longer shows are ignored.
 */
package com.ng.activity.player.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class GatherVideoMutualityImageCallback implements ImageLoadListener {
	final GatherVideoMutualityAdapter adapter;
	private final ImageView imageView;
	GatherVideoMutualityImageCallback(GatherVideoMutualityAdapter adapter, ImageView view) {
		this.adapter = adapter;
		this.imageView = view;
	}

	@Override
	public final void onImageLoaded(Bitmap image, String path) {
		if ((image != null) && (this.imageView.getTag() != null)
				&& (this.imageView.getTag().equals(path)))
			this.imageView.setImageBitmap(image);
	}
}
