/*
 * Consumes every touch event on the view it is attached to, so no touch reaches the views beneath
 * it.
 */
package com.ng.activity;

import android.view.MotionEvent;
import android.view.View;

final class BlockTouchListener
implements View.OnTouchListener
{
	BlockTouchListener(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event){
		return true;
	}
	final GalleryActivity activity;
}
