/*
 * Receives the logo load for one row's icon and sets the bitmap, or a placeholder drawable when
 * the load returns no bitmap.
 */
package com.ng.activity.home.tv;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

import smc.ng.dxtv.hq.R;

final class ChannelLogoCallback implements ImageLoadListener {
	final ChannelListAdapter adapter;
	/**
	 * The icon whose tag holds the URL it currently expects.
	 */
	private final ImageView imageView;

	ChannelLogoCallback(ChannelListAdapter channelListAdapter, ImageView imageView) {
		this.adapter = channelListAdapter;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		// A late answer for a logo the recycled row no longer shows is dropped.
		if (!url.equals(imageView.getTag()))
			return;
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else {
			imageView.setImageResource(R.drawable.nodata_channel);
		}
	}
}
