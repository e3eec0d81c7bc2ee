/*
 * Delivers a loaded channel logo into the ImageView of one list row.
 */
package com.ng.activity.more;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class ChannelLogoCallback implements ImageLoadListener {
	final TvChannelAdapter adapter;
	private final ImageView imageView;

	ChannelLogoCallback(TvChannelAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Bitmap bm, String url) {
		// The tag holds the logo URL last bound to this row; a recycled row may now show another
		// channel, so a bitmap for an older URL is dropped.
		if ((bm != null) && (this.imageView.getTag() != null) && (this.imageView.getTag().equals(url)))
			this.imageView.setImageBitmap(bm);
	}
}
