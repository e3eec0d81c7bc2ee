/*
 * Maps gestures on the player surface to player actions. A tap toggles the mini and full
 * controllers, a double tap cycles full-screen layouts, and a drag changes brightness, volume or a
 * time-shift seek position. scrollMode holds the drag mode, which is chosen only while it is 0.
 */
package com.ng.activity.player;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

	int scrollMode = 0;

	private final BroadcastActivity activity;

	GestureListener(BroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.miniPanel.isControllerShowing())
				activity.miniPanel.hideImmediately();
			else
				activity.miniPanel.hideControllerDelayed(3000, true,
						"surfaceview onTouchListener");

			// controlPanel is dismissed only once the player is prepared; before that, a tap
			// leaves it showing.
			if (activity.controlPanel.isControllerShowing()) {
				if (activity.player.isPrepared()) {
					activity.controlPanel.dismissController();
				}
			} else {
				activity.controlPanel.show(3000, true);
			}
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (activity.fullPlayerLayout.getVisibility() == View.VISIBLE
				&& (activity.overlayController == null || !activity.overlayController
						.isPauseAdShowing())) {
			// Cycles layout 12 to 13 and 13 to 11, and any other mode goes to 12. This happens
			// only in the full layout while no pause ad is showing.
			if (12 == activity.controlPanel
					.getLayoutMode()) {
				activity.applyLayout(13, false);
			} else if (13 == activity.controlPanel
					.getLayoutMode()) {
				activity.applyLayout(11, false);
			} else {
				activity.applyLayout(12, false);
			}
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (activity.fullPlayerLayout.getVisibility() == View.VISIBLE) {
			int curY = (int) e2.getRawY();
			Display display = activity.getWindowManager().getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight() / 2;

			if (this.scrollMode == 0) {
				// The dominant axis of the scroll event seen while scrollMode is 0 decides the
				// mode. A vertical drag on the left half of the width gives 1, on the right half
				// 2, and a horizontal drag gives 3.
				if (Math.abs(distanceX) < Math.abs(distanceY)) {
					if (e1.getX() < screenWidth / 2)
						this.scrollMode = 1; // 左边界
					else
						this.scrollMode = 2; // 右边界
				} else {
					this.scrollMode = 3; // 左右
				}
			}
			if (1 == this.scrollMode) {
				// The drag is taken as a fraction of half the display height. On a 1920-pixel
				// display, moving up 480 pixels passes 480/960 = 0.5, and moving down gives a
				// negative value.
				BroadcastActivity.adjustBrightness(activity, (e1.getY() - curY)
						/ screenHeight);
			} else if (2 == this.scrollMode) {
				BroadcastActivity.adjustVolume(activity, (e1.getY() - curY)
						/ screenHeight);
			} else if (3 == this.scrollMode) {
				if (activity.timeShifted) {
					// Until touchSeeking is set, the shown HH:MM:SS time is parsed into a base
					// count of seconds; for example, 01:02:03 gives 3723.
					if (!activity.touchSeeking) {
						String curTime = activity.controlPanel.currentTimeView
								.getText().toString();
						activity.lastTouchTime = Long.valueOf(curTime
								.substring(0, 2)) * 3600
								+ Long.valueOf(curTime.substring(3, 5)) * 60
								+ Long.valueOf(curTime.substring(6));
						activity.touchTimeView.setVisibility(View.VISIBLE);
					}
					BroadcastActivity.startTouchSeek(activity);
					// The horizontal offset adds one unit per pixel to that base, is raised to at
					// least beginMillis, and is shown again as HH:MM:SS. For example, 3723 plus 60
					// gives 01:03:03.
					activity.seekPosition = activity.lastTouchTime
							+ (long) (e2.getX() - e1.getRawX());
					if (activity.seekPosition < activity.beginMillis)
						activity.seekPosition = activity.beginMillis;
					String seekTime = String.format("%02d",
							activity.seekPosition / 3600)
							+ ":"
							+ String.format("%02d", activity.seekPosition
									% 3600 / 60)
							+ ":"
							+ String.format("%02d", activity.seekPosition % 60);
					activity.touchTimeView.setText(seekTime);
				}
			}
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

}
