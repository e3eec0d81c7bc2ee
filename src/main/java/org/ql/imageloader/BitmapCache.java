package org.ql.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

/**
 * Simple cache object that stores SoftReferences pointing to Bitmaps.
 */
public final class BitmapCache {

    /**
     * The single instance is created lazily on the first call.
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    private static BitmapCache instance;

    private Hashtable<Object, CacheEntry> cache = new Hashtable<Object, CacheEntry>();
    private ReferenceQueue<Bitmap> queue = new ReferenceQueue<Bitmap>();

    private BitmapCache() {
    }

    /** Keeps the bitmap softly under the key, first dropping entries whose bitmaps were collected. */
    public final void put(Object key, Bitmap bitmap) {
        CacheEntry entry;
        while ((entry = (CacheEntry) queue.poll()) != null) {
            cache.remove(entry.key, entry);
        }
        cache.put(key, new CacheEntry(key, bitmap, queue));
    }

    public final Bitmap get(Object key) {
        CacheEntry entry = cache.get(key);
        return entry != null ? entry.get() : null;
    }

    /**
     * Removes entries polled from the reference queue, then clears the whole
     * cache and requests a garbage collection.
     */
    public final void purge() {
        CacheEntry entry;
        // This drains the entries whose Bitmaps the collector has already cleared, so the queue
        // holds nothing stale after the clear.
        while ((entry = (CacheEntry) queue.poll()) != null) {
            cache.remove(entry.key);
        }
        cache.clear();
        // Both calls are only requests to the VM.
        System.gc();
        System.runFinalization();
    }
}
