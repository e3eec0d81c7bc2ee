/*
 * Delivers a thumbnail by searching the container for a view whose tag equals the loaded URL and
 * setting the bitmap on it. If no such view is found, or the bitmap is null, nothing changes.
 */
package com.ng.activity.player.fragments;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class UploadImageCallback implements ImageLoadListener {
    final UploadAdapter adapter;

    /**
     * @param container the list that holds the image views
     */
    UploadImageCallback(UploadAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    private final ViewGroup container;

    @Override
    public final void onImageLoaded(Bitmap bitmap, String imgUrl) {
        ImageView img = (ImageView) this.container.findViewWithTag(imgUrl);
        if (img != null && bitmap != null) {
            img.setImageBitmap(bitmap);
        }
    }
}
