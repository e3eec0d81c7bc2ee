/*
 * Shows the loaded banner bitmap in the view it was created for and switches to FIT_XY so the
 * image fills the view. It sets the bitmap without checking for null or comparing the URL with the
 * view's tag.
 */
package com.ng.a.sportparade.section;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class BannerImageCallback implements ImageLoadListener {
    final BannerAdapter adapter;

    BannerImageCallback(BannerAdapter bannerAdapter, ImageView view) {
        adapter = bannerAdapter;
        imageView = view;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
    }

    private final ImageView imageView;
}
