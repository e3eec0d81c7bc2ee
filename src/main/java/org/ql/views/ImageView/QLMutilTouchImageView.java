package org.ql.views.ImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Image view that zooms with two fingers (1x to 4x) and pans while zoomed; while zoomed, the
 * scroll parent (the gallery pager) is kept from taking the touch.
 */
public class QLMutilTouchImageView extends ImageView {

	private final ScaleGestureDetector scaleDetector;
	private ViewGroup scrollParent;
	private boolean zoomable;
	private float scale = 1, lastX, lastY;

	public QLMutilTouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(scale * detector.getScaleFactor());
				return true;
			}
		});
	}

	public void setScrollParent(ViewGroup parent) {
		scrollParent = parent;
	}

	/** Shows the bitmap; reset goes back to 1x, zoomable allows zooming it. */
	public void setImageRotateBitmapResetBase(Bitmap bitmap, boolean reset, boolean zoomable) {
		setImageBitmap(bitmap);
		this.zoomable = zoomable;
		if (reset || !zoomable)
			zoom(1);
	}

	private void zoom(float s) {
		scale = Math.max(1, Math.min(4, s));
		setScaleX(scale);
		setScaleY(scale);
		if (scale == 1) {
			setTranslationX(0);
			setTranslationY(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!zoomable)
			return super.onTouchEvent(ev);
		scaleDetector.onTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1 && !scaleDetector.isInProgress()) {
			setTranslationX(getTranslationX() + ev.getRawX() - lastX);
			setTranslationY(getTranslationY() + ev.getRawY() - lastY);
		}
		lastX = ev.getRawX();
		lastY = ev.getRawY();
		if (scrollParent != null)
			scrollParent.requestDisallowInterceptTouchEvent(scale > 1);
		return true;
	}
}
