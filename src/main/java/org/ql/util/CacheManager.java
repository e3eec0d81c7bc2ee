package org.ql.util;

import android.content.Context;

import org.ql.imageloader.BitmapCache;

import java.io.File;

/**
 * Clears the app's caches: the image memory cache and the cache folders.
 */
public final class CacheManager {

	/** Deletes the folder at path with everything in it. */
	public static void deleteDirectory(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		if (file == null) {
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	public static void clearMemoryCache(Context context) {
		BitmapCache.getInstance().purge();
	}

	/** The internal cache folder. */
	public static void clearSessionCache(Context context) {
		delete(context.getCacheDir());
	}

	/** The cache folder on external storage. */
	public static void clearDiskCache(Context context) {
		delete(context.getExternalCacheDir());
	}
}
