package org.ql.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * The minimum size and the transform a loader applies to decoded bitmaps.
 */
public class ImageConfig {

	int minWidth;
	int minHeight;

	/** Scales the bitmap to its TargetSize for width and height (size codes there), times scale unless it is 0. */
	public Bitmap transform(Activity context, Bitmap bitmap, int width, int height, float scale) {
		TargetSize size = new TargetSize(this, context, bitmap, width, height);
		float factor = scale != 0 ? scale : 1;
		return Bitmap.createScaledBitmap(bitmap, (int) (size.width * factor), (int) (size.height * factor), true);
	}

	public Bitmap process(Activity context, Bitmap bitmap, int width, int height, float scale) {
		return transform(context, bitmap, width, height, scale);
	}
}
