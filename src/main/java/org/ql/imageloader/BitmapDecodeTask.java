/*
 * Produces a Bitmap for a key on whatever thread runs this task, then hands it to the loader's
 * handler for delivery. The loader's mode picks the decoder: 2 reads from disk, 1 from a file and
 * 3 from a resource. Any other mode leaves the bitmap null, and null is still stored and
 * delivered.
 */
package org.ql.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * Decodes a Bitmap according to the loader's mode, caches and transforms it,
 * and posts it to the loader's handler for delivery.
 */
final class BitmapDecodeTask implements Runnable {

    private final String key;
    private final ImageLoadListener listener;

    final ImageLoader loader;

    BitmapDecodeTask(ImageLoader loader, String key,
            ImageLoadListener listener) {
        this.loader = loader;
        this.key = key;
        this.listener = listener;
    }

    public final void run() {
        Bitmap bitmap = null;
        if (loader.mode == 2) {
            bitmap = loader.decodeFromDisk(key);
        } else if (loader.mode == 1) {
            bitmap = ImageLoader.decodeFromFile(loader, key);
        } else if (loader.mode == 3) {
            bitmap = ImageLoader.decodeFromResource(loader, key);
        }

        // The untransformed bitmap is cached, so later cache hits get the decoded size, not the
        // target size.
        if (loader.shouldCache) {
            if (bitmap != null) {
                if (loader.cacheZoomed) {
                    // When cacheZoomed is set, the key must contain "__zoom" (for example
                    // "a.png__zoom2" becomes "a.png"). Otherwise indexOf returns -1 and substring
                    // throws.
                    String src_key = key.substring(0, key.indexOf("__zoom"));
                    ImageLoader.cacheBitmap(loader, src_key, bitmap);
                }
                ImageLoader.cacheBitmap(loader, key, bitmap);
            }
        }

        // The bitmap is transformed only when a width or height other than 0 or -2 is requested,
        // or when scaleFactor is non-zero.
        if (bitmap != null
                && ((loader.targetWidth != 0 && loader.targetWidth != -2)
                        || (loader.targetHeight != 0 && loader.targetHeight != -2) || loader.scaleFactor != 0)) {
            bitmap = loader.transformer.transform(loader.context, bitmap,
                    loader.targetWidth, loader.targetHeight, loader.scaleFactor);
        }
        loader.memoryCache.put(key, new SoftReference<Bitmap>(bitmap));
        // deliver on the loader's handler
        loader.handler.post(new BitmapDeliverTask(this, listener, bitmap, key));
    }

}
