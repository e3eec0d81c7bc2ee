/*
 * Image-load listener used while sharing. When the share image arrives it closes the progress
 * dialog and flattens the image onto white. It then hands the title, description, the activity's
 * share URL, the new bitmap and sendFlag to the activity's weixinShare.
 */
package com.ng.activity.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.ng.ui.SafeDialog;
import org.ql.imageloader.ImageLoadListener;

final class ShareImageCallback implements ImageLoadListener {
	
	final ShareActivity activity;
	private final SafeDialog dialog;
	private final String title;
	private final String description;
	private final boolean sendFlag;
	
	ShareImageCallback(ShareActivity shareActivity, SafeDialog dialog, String title, String description, boolean sendFlag) {
		this.activity = shareActivity;
		this.dialog = dialog;
		this.title = title;
		this.description = description;
		this.sendFlag = sendFlag;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		dialog.dismiss();
		// Draws the image over a white fill in a bitmap of the same size and config, so
		// transparent pixels end up white in the shared thumbnail.
		Bitmap bitmap_new = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bitmap_new);  
        canvas.drawColor(Color.WHITE);  
        canvas.drawBitmap(bitmap, 0, 0, null);
        
        activity.weixinShare.share(title, description, activity.shareContent.getUrl(), bitmap_new, sendFlag);
	}
}
