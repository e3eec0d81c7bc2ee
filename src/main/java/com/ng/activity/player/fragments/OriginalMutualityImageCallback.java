/*
 * Sets a loaded bitmap on one row icon only while the icon's tag still equals the loaded URL. A
 * recycled row that was rebound to another URL therefore keeps its own image. A null bitmap is
 * ignored and the placeholder stays.
 */
package com.ng.activity.player.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class OriginalMutualityImageCallback implements ImageLoadListener {
    final OriginalMutualityAdapter adapter;

    OriginalMutualityImageCallback(OriginalMutualityAdapter adapter, ImageView icon) {
        this.adapter = adapter;
        this.icon = icon;
    }

    private final ImageView icon;

    @Override
    public final void onImageLoaded(Bitmap bitmap, String imgUrl) {
        if (bitmap != null) {
            if (this.icon.getTag() != null && imgUrl.equals(icon.getTag().toString()))
                this.icon.setImageBitmap(bitmap);
        }
    }
}
