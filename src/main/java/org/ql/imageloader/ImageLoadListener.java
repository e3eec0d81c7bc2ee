package org.ql.imageloader;

import android.graphics.Bitmap;

/**
 * Gets a loaded image on the main thread, with the URL or path it was asked for; the bitmap is
 * null when it could not be decoded.
 */
public interface ImageLoadListener {
	void onImageLoaded(Bitmap bitmap, String url);
}
