/*
 * Image-load listener that puts a loaded bitmap into one ImageView, but only when the view's tag
 * still equals the loaded URL, so a view reused for another URL keeps its current picture.
 */
package com.ng.a.sportparade;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

 final class DirectImageCallback implements ImageLoadListener {
    final WeiboAdapter adapter;

    DirectImageCallback(WeiboAdapter weiboAdapter, ImageView view) {
        adapter = weiboAdapter;
        imageView = view;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url) {
        if (bitmap != null && url.equals(imageView.getTag()))
            imageView.setImageBitmap(bitmap);
    }

    private final ImageView imageView;
}
