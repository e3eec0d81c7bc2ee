/*
 * Receives a loaded bitmap for a path and applies it to every page whose image tag equals that
 * path. It then hides the loading indicator it was created with.
 */
package com.ng.activity;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Iterator;

import org.ql.views.ImageView.QLMutilTouchImageView;

import org.ql.imageloader.ImageLoadListener;

import smc.ng.dxtv.hq.R;

final class ImageLoadCallback
implements ImageLoadListener
{
	ImageLoadCallback(com.ng.activity.GalleryPagerAdapter pagerAdapter, View loadingIndicator)
	{
		this.pager = pagerAdapter;
		this.loadingView = loadingIndicator;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String path)
	{
		if (bitmap != null)
		{
			// All pages are scanned, so the bitmap lands on whichever page now carries the path,
			// including duplicates. The scan also leaves currentImage at the last page.
			Iterator pageIterator = this.pager.activity.pageViews.iterator();
			while (pageIterator.hasNext())
			{
				View pageView = (View)pageIterator.next();
				this.pager.activity.currentImage = ((QLMutilTouchImageView)pageView.findViewById(R.id.image));
				if ((this.pager.activity.currentImage.getTag() != null) && (this.pager.activity.currentImage.getTag().equals(path)))
					this.pager.activity.currentImage.setImageRotateBitmapResetBase(bitmap, true, true);
			}
		}
		// This runs even when the bitmap is null, so a failed load still removes the loading
		// indicator.
		this.loadingView.setVisibility(View.GONE);
	}
	private final View loadingView;
	final GalleryPagerAdapter pager;
}
