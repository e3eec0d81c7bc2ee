package com.ng.a.sportparade.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class ChannelIconCallback implements ImageLoadListener {
	final ChannelAdapter adapter;

	ChannelIconCallback(ChannelAdapter channelAdapter, ImageView paramImageView) {
		adapter = channelAdapter;
		imageView = paramImageView;
	}

	@Override
	public final void onImageLoaded(Bitmap paramBitmap, String paramString) {
		// Applies the bitmap only if the view's tag still equals the loaded path, so a recycled
		// cell does not show an earlier board's logo. A null tag skips it.
		if ((paramBitmap != null) && (imageView.getTag() != null)
				&& (imageView.getTag().equals(paramString)))
			imageView.setImageBitmap(paramBitmap);
	}

	private final ImageView imageView;
}
