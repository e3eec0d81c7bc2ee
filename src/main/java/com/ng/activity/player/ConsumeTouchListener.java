/*
 * Returns true for every touch, so the view it is attached to never runs its own touch handling.
 */
package com.ng.activity.player;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener
{
	final BroadcastActivity activity;

	ConsumeTouchListener(BroadcastActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}
}
