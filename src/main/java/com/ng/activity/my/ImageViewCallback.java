/*
 * Delivers a loaded bitmap to a reserve row's image only if the view's tag still equals the loaded
 * URL, so a recycled row that now shows another image drops the late result. Null bitmaps are
 * ignored.
 */
package com.ng.activity.my;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class ImageViewCallback implements ImageLoadListener {
	final ReserveAdapter adapter;
	private final ImageView imageView;
	
	ImageViewCallback(ReserveAdapter reserveAdapter,
			ImageView targetView) {
		this.adapter = reserveAdapter;
		this.imageView = targetView;
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap, String imageUrl) {
		if ((bitmap != null) && (this.imageView.getTag() != null) && 
				this.imageView.getTag().equals(imageUrl)) {
			this.imageView.setImageBitmap(bitmap);
		}
	}

}
