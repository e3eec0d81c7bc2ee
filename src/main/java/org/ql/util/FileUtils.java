package org.ql.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * File helpers: asset and file text, extensions, sizes, external storage space.
 */
public final class FileUtils {

	/** The UTF-8 text of an asset, or null when it can't be read. */
	public static String readText(Context context, String assetName) {
		try {
			InputStream in = context.getAssets().open(assetName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/** Writes the text to the file at path in UTF-8; a failure is logged. */
	public static void writeText(String path, String text) {
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e("FileUtils", "write " + path, e);
		}
	}

	/** Creates the file and its folders; false when it was already there. */
	public static boolean createFile(File file) throws IOException {
		file.getParentFile().mkdirs();
		return file.createNewFile();
	}

	/** The text after the last dot of the name's last path segment, or "" without one. */
	public static String getExtension(String name) {
		String last = name.substring(name.lastIndexOf('/') + 1);
		int dot = last.lastIndexOf('.');
		return dot < 0 ? "" : last.substring(dot + 1);
	}

	public static String getExtension(File file) { return getExtension(file.getName()); }
	public static String getFileExtension(File file) { return getExtension(file.getName()); }

	/** Bytes as B, KB, MB or GB with up to two decimals, e.g. 1536 gives 1.5KB. */
	public static String formatSize(long size) {
		String[] units = {"B", "KB", "MB", "GB"};
		double value = size;
		int i = 0;
		while (value >= 1024 && i < units.length - 1) {
			value /= 1024;
			i++;
		}
		return new DecimalFormat("0.##").format(value) + units[i];
	}

	public static String formatFileSize(long size) { return formatSize(size); }

	/** Total bytes of external storage. */
	public static long getTotalMemory() {
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
	}

	/** Free bytes of external storage. */
	public static long getAvailableMemory() {
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
	}
}
