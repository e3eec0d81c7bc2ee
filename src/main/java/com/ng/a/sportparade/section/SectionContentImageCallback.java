package com.ng.a.sportparade.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class SectionContentImageCallback implements ImageLoadListener {
	final SectionContentAdapter adapter;

	SectionContentImageCallback(SectionContentAdapter sectionContentAdapter,
			ImageView paramImageView) {
		adapter = sectionContentAdapter;
		imageView = paramImageView;
	}

	@Override
	public final void onImageLoaded(Bitmap paramBitmap, String paramString) {
		// Applies the bitmap only if it matches the view's current tag. The tag must be non-null
		// here, because toString is called on it.
		if ((paramBitmap != null)
				&& (paramString.equals(imageView.getTag().toString())))
			imageView.setImageBitmap(paramBitmap);
	}

	private final ImageView imageView;
}
