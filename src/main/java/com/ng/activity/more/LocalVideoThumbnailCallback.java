/*
 * Applies a loaded thumbnail to its ImageView only when the bitmap is non-null and the view's tag
 * still equals the loaded url. A recycled row that now shows another video therefore keeps its own
 * image, and a failed load leaves the placeholder in place.
 */
package com.ng.activity.more;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.ql.imageloader.ImageLoadListener;

/**
 * 本地视频缩略图回调
 */
final class LocalVideoThumbnailCallback implements ImageLoadListener {

    final LocalVideoAdapter adapter;

    private final ImageView thumbView;

    LocalVideoThumbnailCallback(LocalVideoAdapter adapter, ImageView thumbView) {
        this.adapter = adapter;
        this.thumbView = thumbView;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url) {
        if (bitmap != null && thumbView.getTag() != null
                && thumbView.getTag().equals(url)) {
            thumbView.setImageBitmap(bitmap);
        }
    }

}
