/*
 * Shows a loaded picture only when it is non-null and its URL equals the string form of the view's
 * tag, which SectionContentAdapter sets to the picture URL before each load.
 */
package com.ng.a.sportparade.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class SectionContentImageCallback implements ImageLoadListener {
	final SectionContentAdapter adapter;

	SectionContentImageCallback(SectionContentAdapter sectionContentAdapter,
			ImageView view) {
		adapter = sectionContentAdapter;
		imageView = view;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		if ((bitmap != null)
				&& (url.equals(imageView.getTag().toString())))
			imageView.setImageBitmap(bitmap);
	}

	private final ImageView imageView;
}
