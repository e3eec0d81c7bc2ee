/*
 * Consumes every touch on the view it is attached to, so those events never reach that view's own
 * touch handling.
 */
package com.ng.activity.section;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker
	implements View.OnTouchListener
{
	final SectionActivity activity;

	TouchBlocker(SectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		return true;
	}
}
