/*
 * Counterpart of ShareImageCallback for ShareActivity2. Once the image loads it dismisses the
 * dialog, copies the image onto a white background and shares it through the activity's
 * weixinShare, choosing the description by isSina.
 */
package com.ng.activity.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.ng.ui.SafeDialog;
import org.ql.imageloader.ImageLoadListener;

final class ShareImageCallback2 implements ImageLoadListener {
	
	final ShareActivity2 activity;
	private final SafeDialog dialog;
	private final boolean isSina;
	private final String text;
	private final String sinaText;
	private final String tencentText;
	
	ShareImageCallback2(ShareActivity2 shareActivity, SafeDialog dialog, boolean isSina, String text, String sinaText, String tencentText) {
		this.activity = shareActivity;
		this.dialog = dialog;
		this.isSina = isSina;
		this.text = text;
		this.sinaText = sinaText;
		this.tencentText = tencentText;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		dialog.dismiss();
		// The copy is filled with white first, so transparent areas of the loaded image come out
		// white.
		Bitmap bitmap_new = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bitmap_new);  
        canvas.drawColor(Color.WHITE);  
        canvas.drawBitmap(bitmap, 0, 0, null);
        // isSina picks sinaText or tencentText as the description and is also passed as the final
        // flag to share, so the two branches differ in both arguments.
        if(isSina) {
	        activity.weixinShare.share(text, sinaText, activity.shareContent.getUrl(), bitmap_new, isSina);
        } else {
        	activity.weixinShare.share(text, tencentText, activity.shareContent.getUrl(), bitmap_new, isSina);
        }
	}
}
