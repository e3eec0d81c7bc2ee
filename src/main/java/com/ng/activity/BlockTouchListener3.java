package com.ng.activity;

import android.view.MotionEvent;
import android.view.View;

final class BlockTouchListener3
implements View.OnTouchListener
{
	BlockTouchListener3(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
	}

	/**
	 * Returning true consumes every touch, so none reaches the views beneath.
	 */
	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent){
		return true;
	}
	final GalleryActivity activity;
}
