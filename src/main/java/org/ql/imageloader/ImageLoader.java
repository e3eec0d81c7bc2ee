package org.ql.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images by http URL, through a disk cache in the app's cache folder, or by local path, keeps
 * them in a memory cache and hands them to the listener on the main thread. Modes: 0 only fetches
 * into the disk cache, 1 decodes local media files (a video gives its thumbnail), 2 loads, 3 loads
 * only what is cached, with no download (lists use it while they scroll).
 */
public class ImageLoader {

	int mode;
	boolean shouldCache = true;
	boolean cacheZoomed;
	int targetWidth;
	int targetHeight;
	float scaleFactor;
	final ImageConfig transformer = new ImageConfig();
	final Activity context;
	final Map<String, SoftReference<Bitmap>> memoryCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<File, String> downloads = new ConcurrentHashMap<File, String>();
	private final File cacheDir;
	private final ThreadPoolExecutor executor;

	public ImageLoader(Activity context) {
		this(context, 0);
	}

	/** poolSize: the number of loading threads, 0 for the default 3. */
	public ImageLoader(Activity context, int poolSize) {
		this(context, 2, poolSize);
	}

	public ImageLoader(Activity context, int mode, int poolSize) {
		this.context = context;
		this.mode = mode;
		cacheDir = new File(context.getCacheDir(), "images");
		int threads = poolSize > 0 ? poolSize : 3;
		executor = new ThreadPoolExecutor(threads, threads, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		executor.allowCoreThreadTimeOut(true);
	}

	/**
	 * Returns the image at once if a cache or the local file has it (the listener gets it too),
	 * else null, and the listener gets it when it is loaded.
	 */
	public Bitmap loadImage(final String url, final ImageLoadListener listener) {
		if (url == null || url.length() == 0) {
			return null;
		}
		SoftReference<Bitmap> ref = memoryCache.get(url);
		Bitmap cached = ref != null ? ref.get() : null;
		if (cached == null) {
			cached = BitmapCache.getInstance().get(url);
		}
		final Bitmap bitmap = cached != null ? cached : decodeFromDisk(url);
		if (bitmap != null) {
			memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
			handler.post(() -> deliverBitmap(listener, bitmap, url));
		} else if (!url.startsWith("http")) {
			executor.execute(new BitmapDecodeTask(this, url, listener));
		} else if (mode != 3) {
			cacheDir.mkdirs();
			File file = new File(diskFile(url).getPath() + "." + System.nanoTime());
			downloads.put(file, url);
			executor.execute(new BitmapDownloadTask(this, url, file, listener));
		}
		return bitmap;
	}

	public Bitmap load(String url, ImageLoadListener listener) { return loadImage(url, listener); }
	public Bitmap loadBitmap(String url, ImageLoadListener listener) { return loadImage(url, listener); }
	public Bitmap display(String url, ImageLoadListener listener) { return loadImage(url, listener); }

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setLoadMode(int mode) { setMode(mode); }
	public void setLoadType(int mode) { setMode(mode); }
	public void setDisplayType(int mode) { setMode(mode); }

	public void setThreadCount(int count) {
		if (count < executor.getCorePoolSize()) {
			executor.setCorePoolSize(count);
			executor.setMaximumPoolSize(count);
		} else {
			executor.setMaximumPoolSize(count);
			executor.setCorePoolSize(count);
		}
	}

	public void setPoolSize(int count) { setThreadCount(count); }

	/** Drops the loads not started yet. */
	public void cancelAll() {
		executor.getQueue().clear();
	}

	public void cancel() { cancelAll(); }

	public void clearCache() {
		memoryCache.clear();
	}

	public void clear() { clearCache(); }

	public void release() {
		cancelAll();
		clearCache();
	}

	private File diskFile(String url) {
		return new File(cacheDir, Integer.toHexString(url.hashCode()));
	}

	/** The disk cache's copy of a URL, or the file at a local path. */
	Bitmap decodeFromDisk(String key) {
		File file = key.startsWith("http") ? diskFile(key) : new File(key);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** Mode 1: a local file that isn't an image, taken as a video. */
	static Bitmap decodeFromFile(ImageLoader loader, String key) {
		return ThumbnailUtils.createVideoThumbnail(key, MediaStore.Images.Thumbnails.MINI_KIND);
	}

	/** Mode 3 decodes only what is already on disk. */
	static Bitmap decodeFromResource(ImageLoader loader, String key) {
		return loader.decodeFromDisk(key);
	}

	static void cacheBitmap(ImageLoader loader, String key, Bitmap bitmap) {
		BitmapCache.getInstance().put(key, bitmap);
	}

	/** A download finished on a loading thread: it becomes the URL's disk copy, then is decoded. */
	void notifyDownloaded(File file, ImageLoadListener listener) {
		String url = downloads.remove(file);
		file.renameTo(diskFile(url));
		new BitmapDecodeTask(this, url, listener).run();
	}

	/** A download failed on a loading thread: the listener gets null on the main thread. */
	void notifyFailed(File file, ImageLoadListener listener) {
		String url = downloads.remove(file);
		handler.post(() -> deliverBitmap(listener, null, url));
	}

	void deliverBitmap(ImageLoadListener listener, Bitmap bitmap, String key) {
		if (listener != null) {
			listener.onImageLoaded(bitmap, key);
		}
	}
}
