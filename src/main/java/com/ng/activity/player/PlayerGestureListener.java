/*
 * Turns gestures on the video surface into actions for VideoPlayerActivity. A double tap cycles
 * layout modes, and a vertical drag on the left or right half changes brightness or volume. A
 * horizontal drag previews a seek position in touchTimeText, and a single tap toggles both
 * controllers. The first scroll event of a drag fixes scrollMode, which stays until
 * resetScrollMode is called, so the activity must reset it between gestures or the next drag keeps
 * the old meaning. This class only writes the seek preview into the activity's fields and never
 * calls seekTo itself.
 */
package com.ng.activity.player;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.ql.util.StringUtils;

final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * 0 means undecided, 1 is vertical on the left half, 2 is vertical on the right half, and 3 is
     * horizontal. It stays fixed until resetScrollMode resets it, so a drag keeps one meaning
     * throughout.
     */
    int scrollMode = 0;

    final VideoPlayerActivity activity;

    PlayerGestureListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    // resets the scroll direction for the next gesture
    static void resetScrollMode(PlayerGestureListener listener) {
        listener.scrollMode = 0;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent arg0) {
        // Ignored while the player panel is hidden or a pause ad is showing. Mode 12 goes to 13,
        // 13 goes to 11, and any other mode goes to 12, giving the cycle 11 → 12 → 13 → 11.
        if(activity.playerLayout.getVisibility()==View.VISIBLE && ((activity.adsPauseController==null) || !activity.adsPauseController.isPauseAdShowing())){
            if(12==activity.controller.getLayoutMode()){
                activity.applyLayout(13, false);
            }else if(13==activity.controller.getLayoutMode()){
                activity.applyLayout(11, false);
            }else{
                activity.applyLayout(12, false);
            }
        }
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        //只有面板展示情况下才能操作播放
        if(activity.playerLayout.getVisibility()==View.VISIBLE){
            final int currentY = (int) e2.getY();
            Display display = activity.getWindowManager().getDefaultDisplay();
            int W = display.getWidth();
            int H = display.getHeight();
            int halfH = H / 2;
            if (scrollMode == 0) {
                // The direction comes from the first event only. More vertical than horizontal
                // motion gives a vertical mode, chosen by the half of the screen where the drag
                // began; anything else, including equal distances, is horizontal.
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    if (e1.getX() < W / 2)
                        scrollMode = 1;
                    else
                        scrollMode = 2;
                } else {
                    scrollMode = 3;
                }
            }


            if (1 == scrollMode) {
                // The fraction is the total upward travel since the drag began divided by half the
                // screen height. For H = 1080 (halfH 540), dragging up 270 px passes 0.5, and
                // dragging down gives a negative value.
                VideoPlayerActivity.adjustBrightness(activity, (e1.getY() - currentY) / halfH);
            } else if (2 == scrollMode) {
                VideoPlayerActivity.adjustVolume(activity, (e1.getY() - currentY) / halfH);
            } else if (3 == scrollMode) {

                // The start position and the limit are captured only while activity.seeking is
                // false, in whole seconds truncated from milliseconds; note that lastSeekTime
                // holds the duration here.
                if (!activity.seeking) {
                    activity.lastTapTime = activity.player.getCurrentPosition() / 1000;
                    activity.lastSeekTime = activity.player.getDuration() / 1000;
                    activity.touchTimeText.setVisibility(View.VISIBLE);
                }
                VideoPlayerActivity.markSeeking(activity);
                // Each unit of horizontal offset adds one second, so an offset of 30 from a 100 s
                // start gives 130 s. The result is clamped to [0, lastSeekTime].
                activity.seekSeconds = activity.lastTapTime + (long) (e2.getX() - e1.getX());
                if (activity.seekSeconds < 0)
                    activity.seekSeconds = 0;
                else if (activity.seekSeconds > activity.lastSeekTime)
                    activity.seekSeconds = activity.lastSeekTime;
                // Converted back to milliseconds for formatTime.
                activity.touchTimeText.setText(StringUtils.formatTime(activity.seekSeconds * 1000));

            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // Only ACTION_DOWN is handled; any other action leaves both controllers as they are.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (activity.miniController.isControllerShowing()) {
                    activity.miniController.hideImmediately();
                } else {
                    activity.miniController.hideControllerDelayed(3000, true, "surfaceview onTouchListener");
                }

                if (activity.controller.isControllerShowing()) {
                    // A showing main controller is dismissed only when isPrepared() is true, which
                    // for VitamioPlayer means ready and currently playing; otherwise the tap
                    // leaves it up.
                    if (activity.player.isPrepared())
                        activity.controller.dismissController();
                } else {
                    activity.controller.show(3000, true);
                }

                break;
        }

        return true;
    }
}
