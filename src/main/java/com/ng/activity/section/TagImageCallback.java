/*
 * Sets a loaded bitmap on its image view only if the view's tag, read as text, still equals the
 * loaded URL. A row recycled for a newer URL ignores older results.
 */
package com.ng.activity.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class  TagImageCallback implements ImageLoadListener
{
    private final ImageView imageView;
    final SectionContentAdapter owner;
    
	@Override
	public final void onImageLoaded(Bitmap bitmap, String s)
	{
		if(bitmap != null && imageView.getTag() != null && s.equals(imageView.getTag().toString()))
		    imageView.setImageBitmap(bitmap);
	}

	TagImageCallback(SectionContentAdapter owner, ImageView imageView)
	{
		this.owner = owner;
		this.imageView = imageView;
	}
}
