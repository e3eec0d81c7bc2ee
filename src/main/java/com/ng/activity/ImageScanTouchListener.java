/*
 * Consumes every touch event on the view it is attached to by returning true; it reads nothing
 * from the event.
 */
package com.ng.activity;

import android.view.MotionEvent;
import android.view.View;

final class ImageScanTouchListener
    implements android.view.View.OnTouchListener
{

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }

    final ImageScanActivity activity;

    ImageScanTouchListener(ImageScanActivity activity1)
    {
        super();
        activity = activity1;
    }
}
