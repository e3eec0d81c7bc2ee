/*
 * Sets a loaded avatar on a comment row only when the image is non-null and the view's tag still
 * equals the loaded path. A row recycled for another comment therefore keeps the avatar for its
 * own URL.
 */
package com.ng.activity.player.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class CommentAvatarCallback implements ImageLoadListener {
	final CommentListAdapter adapter;

	private final ImageView imageView;
	
	CommentAvatarCallback(CommentListAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}
	
	@Override
	public final void onImageLoaded(Bitmap image, String path) {
		
		if ((image != null) && (imageView.getTag() != null) && (imageView.getTag().equals(path))){
			this.imageView.setImageBitmap(image);
		}
	}
}
