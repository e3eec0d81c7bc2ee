/*
 * Delivers a loaded thumbnail to one MyVideoAdapter row.
 */
package com.ng.activity.player.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class LocaleImageCallback implements ImageLoadListener {
	private final ImageView imageView;
	final MyVideoAdapter adapter;
	
	LocaleImageCallback(MyVideoAdapter myVideoAdapter, ImageView view){
		adapter = myVideoAdapter;
		imageView = view;
	}
	
	@Override
	public void onImageLoaded(Bitmap bm, String imageUrl) {

		// The bitmap is applied only while the view's tag still equals the requested URL, because
		// the adapter retags recycled rows and a late result for an earlier row must not overwrite
		// them.
		if (bm != null && imageView.getTag() != null
				&& imageView.getTag().equals(imageUrl)) {
			imageView.setImageBitmap(bm);
		}
	}
}
