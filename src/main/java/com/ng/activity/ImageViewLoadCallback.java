/*
 * Sets a loaded thumbnail only while the ImageView's tag still equals the loaded URL, so a row
 * that MyLiveWeiboAdapter has re-tagged for another item ignores the stale image; null bitmaps are
 * ignored.
 */
package com.ng.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class ImageViewLoadCallback implements ImageLoadListener {

	final MyLiveWeiboAdapter adapter;
	private final ImageView imageView;

	ImageViewLoadCallback(MyLiveWeiboAdapter myLiveWeiboAdapter, ImageView iv){
		adapter = myLiveWeiboAdapter;
		imageView = iv;
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		if(bitmap != null && imageView.getTag() != null && imageView.getTag().equals(url))
			imageView.setImageBitmap(bitmap);
	}

}
