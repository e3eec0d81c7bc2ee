/*
 * Turns a bitmap into PNG bytes for a 150 by 150 thumbnail. It takes the top-left square whose
 * side is the source's shorter edge, scales it onto a new ARGB_4444 bitmap and encodes it at
 * quality 100.
 */
package smc.ng.weixin.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public final class ThumbnailCompressor {
	public static byte[] cropToPng(Bitmap source) {
		Bitmap target = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(target);// 画布

//		拉伸/截取
		int fh;
		int fw;
		// For a 400x300 source the side is 300, so the region 0,0 to 300,300 is drawn and the
		// right 100 columns are dropped.
		if (source.getHeight() > source.getWidth()) {
			fh = source.getWidth();
			fw = source.getWidth();
		} else {
			fh = source.getHeight();
			fw = source.getHeight();
		}
		canvas.drawBitmap(source, new Rect(0, 0, fh, fw), new Rect(0, 0, 150, 150), null);

//		Bitmap转成byteArray
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		target.compress(Bitmap.CompressFormat.PNG, 100, os);
		target.recycle();
		byte[] bitmapBytes = os.toByteArray();

		try {
			os.close();
		} catch (Exception e) {
			// If closing the stream fails, null is returned instead of the encoded bytes.
			bitmapBytes = null;
		}

		return bitmapBytes;
	}
}
