/*
 * Shows a loaded avatar only if the bitmap is non-null and the ImageView's tag still equals the
 * requested URL, which discards results meant for a recycled row.
 */
package com.ng.a.sportparade;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class CommentAvatarCallback implements ImageLoadListener {
	final CommentAdapter adapter;
	private final ImageView imageView;

	CommentAvatarCallback(CommentAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String imageUrl) {
		if (bitmap != null && imageUrl.equals(this.imageView.getTag())) {
			this.imageView.setImageBitmap(bitmap);
		}
	}
}
