/*
 * Sets a loaded logo only if the bitmap is non-null and the view's tag still equals the path.
 * ChannelAdapter clears or replaces that tag on every bind.
 */
package com.ng.a.sportparade.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class ChannelIconCallback implements ImageLoadListener {
	final ChannelAdapter adapter;

	ChannelIconCallback(ChannelAdapter channelAdapter, ImageView view) {
		adapter = channelAdapter;
		imageView = view;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String path) {
		if ((bitmap != null) && (imageView.getTag() != null)
				&& (imageView.getTag().equals(path)))
			imageView.setImageBitmap(bitmap);
	}

	private final ImageView imageView;
}
