/*
 * Puts the topic's loaded picture into the header icon, reaching the activity through the
 * TopicInfoCallback that requested it.
 */
package com.ng.activity.bbs;

import android.graphics.Bitmap;

import org.ql.imageloader.ImageLoadListener;

final class TopicImageCallback implements ImageLoadListener {
	private final TopicInfoCallback owner;

	TopicImageCallback(TopicInfoCallback arg0) {
		owner = arg0;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String path) {
		owner.activity.icon.setImageBitmap(bitmap);
	}

}
