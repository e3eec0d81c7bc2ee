package com.ng.a.sportparade;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

 /**
  * Writes a loaded bitmap straight onto the view it was built with. A null bitmap leaves the view
  * as it is.
  */
 final class DirectImageCallback implements ImageLoadListener {
    final WeiboAdapter adapter;

    DirectImageCallback(WeiboAdapter weiboAdapter, ImageView paramImageView) {
        adapter = weiboAdapter;
        imageView = paramImageView;
    }

    @Override
    public final void onImageLoaded(Bitmap paramBitmap, String paramString) {
        if (paramBitmap != null && paramString.equals(imageView.getTag()))
            imageView.setImageBitmap(paramBitmap);
    }

    private final ImageView imageView;
}
