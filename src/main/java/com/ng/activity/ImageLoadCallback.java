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
	ImageLoadCallback(com.ng.activity.GalleryPagerAdapter paramgalleryPagerAdapter, View paramView)
	{
		this.pager = paramgalleryPagerAdapter;
		this.loadingView = paramView;
	}

	/**
	 * Matches views by tag rather than holding the requesting view, so every page tagged with this
	 * path gets the bitmap. The loading view is hidden even when loading fails.
	 */
	@Override
	public final void onImageLoaded(Bitmap paramBitmap, String paramString)
	{
		if (paramBitmap != null)
		{
			Iterator localIterator = this.pager.activity.pageViews.iterator();
			while (localIterator.hasNext())
			{
				View localView = (View)localIterator.next();
				this.pager.activity.currentImage = ((QLMutilTouchImageView)localView.findViewById(R.id.image));
				if ((this.pager.activity.currentImage.getTag() != null) && (this.pager.activity.currentImage.getTag().equals(paramString)))
					this.pager.activity.currentImage.setImageRotateBitmapResetBase(paramBitmap, true, true);
			}
		}
		this.loadingView.setVisibility(View.GONE);
	}
	private final View loadingView;
	final GalleryPagerAdapter pager;
}
