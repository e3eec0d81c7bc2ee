/*
 * Shows a loaded avatar in the right half of a parade row. It looks inside the list parent for the
 * ImageView whose tag equals the loaded URL, so a recycled row tagged with another URL gets
 * nothing. The bitmap is cropped, scaled and rounded first.
 */
package com.ng.a.sportparade;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ng.activity.SportManActivity;

import org.ql.imageloader.ImageLoadListener;

final class ParadeRightImageCallback implements ImageLoadListener {
	final ParadeAdapter adapter;
	private final ViewGroup parent;

	ParadeRightImageCallback(ParadeAdapter adapter, ViewGroup parent) {
		this.adapter = adapter;
		this.parent = parent;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String imageUrl) {
		ImageView imageView = (ImageView) this.parent.findViewWithTag(imageUrl);
		if ((imageView != null) && (bitmap != null)) {
			Bitmap rounded = SportManActivity.scaleThumbnail(SportManActivity.cropToSquare(bitmap));
			rounded = SportManActivity.roundCorners(rounded);
			imageView.setImageBitmap(rounded);
		}
	}
}
