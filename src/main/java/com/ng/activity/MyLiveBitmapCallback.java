/*
 * Turns a loaded avatar into a rounded 60x60 thumbnail using SportManActivity's helpers in order,
 * crop to square, scale, then round corners, and sets it on avatarView; a null bitmap leaves the
 * avatar unchanged.
 */
package com.ng.activity;

import android.graphics.Bitmap;

import org.ql.imageloader.ImageLoadListener;

final class MyLiveBitmapCallback implements ImageLoadListener
{
	final MyLiveActivity activity;
	
	MyLiveBitmapCallback(MyLiveActivity activity){
		this.activity = activity; 
	}
	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			Bitmap cropToSquare = SportManActivity.cropToSquare(bitmap);
			Bitmap thumb = SportManActivity.scaleThumbnail(cropToSquare);
			Bitmap bitmap2 = SportManActivity.roundCorners(thumb);
			this.activity.avatarView.setImageBitmap(bitmap2);
		}
	}
}
