/*
 * Puts a loaded avatar bitmap into UserInfoActivity's head photo view; a null bitmap leaves the
 * current image in place.
 */
package com.ng.activity.more;

import android.graphics.Bitmap;

import org.ql.imageloader.ImageLoadListener;

final class UserAvatarCallback implements ImageLoadListener {
	final UserInfoActivity activity;

	UserAvatarCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onImageLoaded(Bitmap bm, String imagePath) {
		if (bm != null)
			activity.headPhoto.setImageBitmap(bm);
	}
}
