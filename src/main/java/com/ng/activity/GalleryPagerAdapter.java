package com.ng.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;


import org.ql.views.ImageView.QLMutilTouchImageView;

import smc.ng.dxtv.hq.R;

/**
 * Pages are the activity's pageViews; resources must hold an entry at every page index, since each
 * page reads its file path from it.
 */
final class GalleryPagerAdapter extends PagerAdapter
{
	GalleryPagerAdapter(com.ng.activity.GalleryActivity paramgalleryActivity) {
		super();
		this.activity = paramgalleryActivity;}

	/**
	 * The bitmap is cleared before detaching, so the view kept in pageViews holds no image while
	 * off screen.
	 */
	@Override
	public final void destroyItem(View paramView, int paramInt, Object paramObject){
		((ImageView) this.activity.pageViews.get(paramInt).findViewById(R.id.image)).setImageBitmap(null);
		((ViewPager)paramView).removeView(this.activity.pageViews.get(paramInt));
	}

	@Override
	public final int getCount(){
		return this.activity.pageViews.size();
	}

	@Override
	public final Object instantiateItem(View paramView, int paramInt){
		((ViewPager) paramView).addView(this.activity.pageViews.get(paramInt));
		this.activity.currentImage = (QLMutilTouchImageView) this.activity.pageViews.get(paramInt).findViewById(R.id.image);
		View localView = this.activity.pageViews.get(paramInt).findViewById(R.id.loadding);
		String str = this.activity.resources.get(paramInt).getFilePath();
		// The tag records the file path, which ImageLoadCallback matches on when a load finishes.
		this.activity.currentImage.setTag(str);
		this.activity.currentImage.setScrollParent(this.activity.viewPager);
		Bitmap localBitmap = this.activity.loader.loadBitmap(str, new ImageLoadCallback(this, localView));
		// A null result shows the activity's placeholder bitmap until the callback supplies the
		// real one.
		if (localBitmap != null)
			this.activity.currentImage.setImageRotateBitmapResetBase(localBitmap, true, true);
		else
			this.activity.currentImage.setImageRotateBitmapResetBase(this.activity.bitmap, true, false);
		return this.activity.pageViews.get(paramInt);
	}

	@Override
	public final boolean isViewFromObject(View paramView, Object paramObject){
		return paramView == paramObject;
	}
	final GalleryActivity activity;
}
