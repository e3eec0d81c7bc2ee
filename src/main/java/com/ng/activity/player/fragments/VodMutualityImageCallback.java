/*
 * Puts a loaded bitmap on a row icon only when the icon's tag still matches the loaded URL, so an
 * icon recycled for another row is not overwritten. A null bitmap leaves the placeholder.
 */
package com.ng.activity.player.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

final class VodMutualityImageCallback implements ImageLoadListener {
    final VodMutualityAdapter adapter;

    VodMutualityImageCallback(VodMutualityAdapter adapter, ImageView icon) {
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
