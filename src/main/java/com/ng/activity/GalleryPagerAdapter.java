/*
 * Pager adapter backed by the activity's prebuilt pageViews list, with the resources entry at the
 * same index giving each page's file path. Instantiating a page attaches its view and asks the
 * activity's loader for the bitmap. The page shows the returned bitmap at once, or the activity's
 * placeholder bitmap until ImageLoadCallback delivers one.
 */
package com.ng.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;


import org.ql.views.ImageView.QLMutilTouchImageView;

import smc.ng.dxtv.hq.R;

final class GalleryPagerAdapter extends PagerAdapter
{
	GalleryPagerAdapter(com.ng.activity.GalleryActivity galleryActivity) {
		super();
		this.activity = galleryActivity;}

	/**
	 * Setting the image to null before removing the view drops the page's bitmap reference, while
	 * the view object stays in pageViews for reuse.
	 */
	@Override
	public final void destroyItem(View container, int position, Object object){
		((ImageView) this.activity.pageViews.get(position).findViewById(R.id.image)).setImageBitmap(null);
		((ViewPager)container).removeView(this.activity.pageViews.get(position));
	}

	@Override
	public final int getCount(){
		return this.activity.pageViews.size();
	}

	@Override
	public final Object instantiateItem(View container, int position){
		((ViewPager) container).addView(this.activity.pageViews.get(position));
		// currentImage ends up pointing at the most recently instantiated page, which ViewPager
		// may create ahead of the visible one.
		this.activity.currentImage = (QLMutilTouchImageView) this.activity.pageViews.get(position).findViewById(R.id.image);
		View loadingView = this.activity.pageViews.get(position).findViewById(R.id.loadding);
		String filePath = this.activity.resources.get(position).getFilePath();
		// ImageLoadCallback matches a late-arriving bitmap to its page by this path tag.
		this.activity.currentImage.setTag(filePath);
		this.activity.currentImage.setScrollParent(this.activity.viewPager);
		Bitmap cachedBitmap = this.activity.loader.loadBitmap(filePath, new ImageLoadCallback(this, loadingView));
		if (cachedBitmap != null)
			this.activity.currentImage.setImageRotateBitmapResetBase(cachedBitmap, true, true);
		else
			this.activity.currentImage.setImageRotateBitmapResetBase(this.activity.bitmap, true, false);
		return this.activity.pageViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object){
		// Each page view is returned as its own key, so an identity check is enough.
		return view == object;
	}
	final GalleryActivity activity;
}
