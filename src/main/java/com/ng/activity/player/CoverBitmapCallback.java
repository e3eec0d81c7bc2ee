package com.ng.activity.player;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.ql.imageloader.ImageLoadListener;

final class CoverBitmapCallback implements ImageLoadListener {
	
	final VideoPlayerActivity activity;
	private final int targetHeight;

	CoverBitmapCallback(VideoPlayerActivity activi,int paramInt) {
		this.activity = activi;
		this.targetHeight = paramInt;
	}

	@Override
	public final void onImageLoaded(Bitmap paramBitmap,String paramString) {
		// A null bitmap leaves the cover view unchanged.
		if (paramBitmap != null) {
			// For type 4 the view keeps its size; only the bitmap is swapped.
			if (this.activity.contentType != 4) {
				int width = paramBitmap.getWidth();
				int height = paramBitmap.getHeight();

				// scale to the target height, keeping the aspect ratio
				 ViewGroup.LayoutParams lp = activity.logoImage
						.getLayoutParams();
				lp.height = targetHeight;
				// Multiplying before dividing keeps precision: 640x360 at targetHeight 180 gives
				// width 640*180/360 = 320.
				lp.width = (width * targetHeight / height);
				activity.logoImage.setLayoutParams(lp);
			}
			activity.logoImage.setImageBitmap(paramBitmap);
		}
	}
}
