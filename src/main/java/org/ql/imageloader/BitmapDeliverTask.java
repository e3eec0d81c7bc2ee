/*
 * Carries a bitmap, its key and its listener from a BitmapDecodeTask to the loader's
 * deliverBitmap, which runs on the loader's handler.
 */
package org.ql.imageloader;

import android.graphics.Bitmap;

final class BitmapDeliverTask implements Runnable {
    private final ImageLoadListener listener;
    private final String key;
    private final Bitmap bitmap;

    /**
     * Used only to reach the loader.
     */
    final BitmapDecodeTask task;

    BitmapDeliverTask(BitmapDecodeTask task, ImageLoadListener listener,
            Bitmap bitmap, String key) {
        this.task = task;
        this.listener = listener;
        this.bitmap = bitmap;
        this.key = key;
    }

    public final void run() {
        task.loader.deliverBitmap(listener, bitmap, key);
    }
}
