/*
 * Shows one picture, named by the "PicPath" extra, full screen with drag and pinch zoom. The image
 * is loaded through ImageLoader, and a loading view swallows touches until it is hidden. Every
 * touch event updates imageMatrix starting from savedMatrix, the snapshot taken when a gesture
 * begins. touchMode records whether a drag or a pinch is in progress. After each event the scale
 * is clamped between minScale and 4, and fitImage moves the image back to the centre or to the
 * screen edges. minScale stays 0 until fitScale runs.
 */
package com.ng.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.ql.activity.customtitle.ActActivity;
import org.ql.imageloader.ImageLoader;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

public class ImageScanActivity extends ActActivity implements OnClickListener,
		OnTouchListener {

	ImageView imageView;
	private ImageLoader imageLoader;
	/**
	 * A static field, so it is shared by every instance. It holds whatever loadImage returned, and
	 * fitImage does nothing while it is null.
	 */
	protected static Bitmap loadedBitmap;
	private String picPath = null;
	View loadingView;

	Matrix imageMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	/**
	 * 0 means no gesture, 1 a one-finger drag, and 2 a two-finger pinch.
	 */
	int touchMode = 0;

	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * The finger distance when the second pointer went down; during a pinch the new distance is
	 * divided by it to get the zoom ratio.
	 */
	float oldDistance = 1f;
	float minScale;
	DisplayMetrics displayMetrics;

	/**
	 * Straight-line distance between pointers 0 and 1, so the event must carry at least two
	 * pointers; for example, (0,0) and (30,40) give 50.
	 */
	private static float spacing(MotionEvent event) {
		float spaceX = event.getX(0) - event.getX(1);
		float spaceY = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(spaceX * spaceX + spaceY * spaceY);
	}
	
    /**
     * Reads the platform's internal status-bar dimension id through reflection and turns it into
     * pixels. Any failure leaves the result at 0, so the caller just loses the offset.
     */
    private int getStatusBarHeight() {
		int sbar = 0;
		try {
			Class c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int barHeight = Integer.parseInt(field.get(obj).toString());
			sbar = getResources().getDimensionPixelSize(barHeight);
			Logger.debug("sbar", String.valueOf(sbar));
		} catch (Exception e) {
			Logger.error("sdfas", "get status bar height fail");
			e.printStackTrace();
		}
		return sbar;
	}

	// Scale the image so that it fits entirely on the screen
	void fitScale(Bitmap bitmap) {
		// Takes the smaller of the width and height ratios so both dimensions fit. For example, a
		// 1080x1920 screen and a 2160x1920 bitmap give min(0.5, 1.0) = 0.5. The scale is
		// post-multiplied, so calling this twice compounds it.
		minScale = Math.min((float) displayMetrics.widthPixels / bitmap.getWidth(),
				(float) displayMetrics.heightPixels / bitmap.getHeight());
		imageMatrix.postScale(minScale, minScale);
	}

	void fitImage(Bitmap loadedBitmap) {
		if (loadedBitmap != null) {
			// Works on a copy so that measuring the bounds leaves imageMatrix untouched.
			Matrix m=new Matrix();
			m.set(imageMatrix);
			int imageWidth = loadedBitmap.getWidth();
			int imageHeight = loadedBitmap.getHeight();
			// Scale the image bounds by the matrix...
			RectF bounds = new RectF(0, 0, imageWidth, imageHeight);
			// mapRect turns the bitmap's own rectangle into its on-screen bounds under the current
			// scale and translation.
			m.mapRect(bounds);

			float imageLeft = bounds.left;
			float imageRight = bounds.right;
			float imageTop = bounds.top;
			float imageBottom = bounds.bottom;
			float imageH = bounds.height();
			float imageW = bounds.width();

			// Calculate the delta to adjust the image so that it's always
			// within the available viewport...
			float deltaX = 0;
			float deltaY = 0;
			int screenHeight = 0;
			int screenWidth = 0;

			// Translate the matrix accordingly
			screenHeight = displayMetrics.heightPixels;
			// An image shorter than the screen is centred in the height minus three status-bar
			// heights. For example, screen 1920, bar 60, imageH 1000 and top 0 give
			// ((1920-180)-1000)/2 = 370. A taller image has any gap at the top closed by moving it
			// up, or a gap at the bottom closed against the view height.
			if (imageH < screenHeight)
				deltaY = ((screenHeight - getStatusBarHeight() * 3) - imageH)
						/ 2 - imageTop;
			else if (imageTop > 0)
				deltaY = -imageTop;
			else if (imageBottom < screenHeight)
				deltaY = imageView.getHeight() - imageBottom;

			screenWidth = displayMetrics.widthPixels;
			// Width follows the same rules using the full screen width. For example, screen 1080,
			// imageW 540 and left 100 give (1080-540)/2 - 100 = 170.
			if (imageW < screenWidth)
				deltaX = (screenWidth - imageW) / 2 - imageLeft;
			else if (imageLeft > 0)
				deltaX = -imageLeft;
			else if (imageRight < screenWidth)
				deltaX = screenWidth - imageRight;

			// post-translate applies the shift after the existing scale, so it moves the image in
			// screen pixels.
			imageMatrix.postTranslate(deltaX, deltaY);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imagescan);
		loadingView = findViewById(R.id.image_loadding);
		// Returning true consumes every touch on the loading view, so the image underneath can't
		// be moved while it shows.
		loadingView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		picPath = getIntent().getStringExtra("PicPath");
		String title = getIntent().getStringExtra("title");
		TextView v = (TextView) findViewById(R.id.tv_title);
		v.setText(title);

		imageView = (ImageView) findViewById(R.id.imagescan);
		imageLoader = new ImageLoader(this);

		if (picPath != null) {
			loadingView.setVisibility(View.VISIBLE);
			// The returned bitmap goes into the static field; the callback is handed this
			// activity.
			loadedBitmap = imageLoader.loadImage(picPath, new ImageScanLoadCallback(this));

		}
		imageView.setOnTouchListener(this);
	}

	@Override
	protected void onDestroy() {
		imageLoader.release();
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Masking removes the pointer-index bits, so a second finger's down and up events match
		// the POINTER cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_DOWN:
			// The snapshot lets each move be applied as a total offset from the gesture start, not
			// added up event by event.
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(event);
			// A finger gap of 10 px or less doesn't start a pinch, which keeps a near-zero
			// distance out of the ratio below.
			if (spacing(event) > 10f) {
				savedMatrix.set(imageMatrix);
				float x = event.getX(0) + event.getX(1);
				float y = event.getY(0) + event.getY(1);
				midPoint.set(x / 2, y / 2);
				touchMode = 2;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {

				// Resetting to the snapshot before translating by the full offset from startPoint
				// keeps the drag from drifting.
				imageMatrix.set(savedMatrix);
				float x = event.getX();
				float y = event.getY();
				imageMatrix.postTranslate(x - startPoint.x, y - startPoint.y);

			} else if (touchMode == 2) {

				float newDistance = spacing(event);
				if (newDistance > 10) {
					imageMatrix.set(savedMatrix);
					// The ratio is taken against the distance at pinch start. For example, fingers
					// moving from 200 to 300 px apart scale the snapshot by 1.5 around the
					// midpoint.
					float ratio = newDistance / oldDistance;
					imageMatrix.postScale(ratio, ratio, midPoint.x, midPoint.y);
				}

			}
			break;
		}

		// The matrix is handed to the view before the clamping below, so a clamped value shows on
		// the next event.
		imageView.setImageMatrix(imageMatrix);
		float[] value = new float[9];
		imageMatrix.getValues(value);
		if (touchMode == 2) {
			// Below minScale, the matrix is replaced by a plain scale and any translation is lost.
			// Above 4, it returns to the snapshot taken at pinch start.
			if (value[Matrix.MSCALE_X] < minScale) {
				imageMatrix.setScale(minScale, minScale);
			}
			if (value[Matrix.MSCALE_X] > 4f) {
				imageMatrix.set(savedMatrix);
			}
		}
		// Recentring runs after every event, including taps.
		fitImage(loadedBitmap);
		return true;
	}

}
