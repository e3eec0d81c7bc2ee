/*
 * A soft Bitmap reference that keeps its cache key, so entries polled from the reference queue can
 * be removed by key.
 */
package org.ql.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * Cache entry class.
 */
final class CacheEntry extends SoftReference<Bitmap> {

	Object key;

	protected CacheEntry() {
		super(null /* value */);
	}

	CacheEntry(Object key, Bitmap bitmap, ReferenceQueue<Bitmap> queue) {
		super(bitmap, queue);
		this.key = key;
	}
}
