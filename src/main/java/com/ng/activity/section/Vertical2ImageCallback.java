package com.ng.activity.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class Vertical2ImageCallback
	implements ImageLoadListener
{
    private final ImageView imageView;
    final SectionContentAdapter owner;
    
	@Override
	public final void onImageLoaded(Bitmap bitmap, String s)
	{
		// A non-null bitmap is set only if its URL is the one the view now expects. A null
		// bitmap leaves the placeholder.
		if(bitmap != null && s != null && s.equals(imageView.getTag()))
		    imageView.setImageBitmap(bitmap);
	}

	Vertical2ImageCallback(SectionContentAdapter owner, ImageView imageView)
	{
		this.owner = owner;
		this.imageView = imageView;
	}
	
}
