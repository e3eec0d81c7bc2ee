/*
 * Makes UI changes for VideoPlayerActivity on the handler's thread, chosen by the message's what
 * code; arg and obj are never read. Codes 0, 1024 and 10 apply layout 1, hide the gesture guide
 * and show the activity's toast. Codes -2 and -3 switch the bottom bar between its share and
 * collect state and its comment-writing state, and unknown codes are ignored.
 */
package com.ng.activity.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import smc.ng.dxtv.hq.R;

final class PlayerUiHandler extends Handler {

    final VideoPlayerActivity activity;

    PlayerUiHandler(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.applyLayout(1, false);
                break;
            case 1024:
                // The cast requires the view with this id to be an ImageView.
                ImageView guide = (ImageView) activity.findViewById(R.id.fill_player_gesture_guide);
                guide.setVisibility(View.GONE);
                break;
            case 10:
                activity.toast.show();
                break;
            // Restores the idle bar: the banner is gone, the send button is invisible but still
            // takes space, share and collection are visible, and the input gets its default
            // background.
            case -2:
                activity.findViewById(R.id.ly_banner).setVisibility(View.GONE);
                activity.findViewById(R.id.btn_comment_send).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_collection).setVisibility(View.VISIBLE);
                activity.commentInput.setBackgroundResource(R.drawable.edit_comment_default);
                break;
            // Mirror of -2 for writing a comment. The btn_comment_sina background is set from
            // activity.sinaSelected each time, so it matches the current choice whenever the bar
            // opens.
            case -3:
                activity.findViewById(R.id.ly_banner).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_comment_send).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.btn_collection).setVisibility(View.INVISIBLE);
                activity.commentInput.setBackgroundResource(R.drawable.edit_comment_activity);
                if (activity.sinaSelected)
                    activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
                else
                    activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
                break;
            default:
                break;
        }
    }
}
