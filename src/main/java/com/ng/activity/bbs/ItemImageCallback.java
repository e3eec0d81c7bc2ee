/*
 * Delivers a loaded thumbnail to one list row's image view, unless that view has since been bound
 * to another image.
 */
package com.ng.activity.bbs;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class ItemImageCallback implements ImageLoadListener {
	final WeiboAdapter adapter;
	private final ImageView imageView;

	ItemImageCallback(WeiboAdapter weiboAdapter, ImageView imageview) {
		adapter = weiboAdapter;
		imageView = imageview;
	}

	@Override
	public final void onImageLoaded(Bitmap image, String url) {
		// WeiboAdapter tags the view with the URL it requested, so a bitmap for a URL the recycled
		// row no longer wants is dropped.
		if (image != null && imageView.getTag() != null
				&& url.equals(imageView.getTag().toString())) {
			imageView.setImageBitmap(image);
		}
	}

}
