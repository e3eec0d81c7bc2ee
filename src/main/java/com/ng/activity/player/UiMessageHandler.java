/*
 * Applies UI changes to the activity chosen by msg.what; any code not handled below is ignored.
 */
package com.ng.activity.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import smc.ng.dxtv.hq.R;

final class UiMessageHandler extends Handler {
	UiMessageHandler(BroadcastActivity activity) {
		this.activity = activity;
	}

	private final BroadcastActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// -3 switches the bar to commenting. It shows the banner and send button, hides the share
		// and collection buttons, sets the active edit background and redraws the Sina button from
		// sinaSelected.
		case -3:
			activity.findViewById(R.id.ly_banner).setVisibility(View.VISIBLE);

			activity.findViewById(R.id.btn_comment_send)
					.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);
			activity.findViewById(R.id.btn_collection).setVisibility(
					View.INVISIBLE);

			activity.commentEdit
					.setBackgroundResource(R.drawable.edit_comment_activity);

			// 设置新浪微博分享状态
			if (activity.sinaSelected)
				activity.findViewById(R.id.btn_comment_sina)
						.setBackgroundResource(R.drawable.btn_sina_select);
			else
				activity.findViewById(R.id.btn_comment_sina)
						.setBackgroundResource(R.drawable.btn_sina_unselect);

			break;
		// -2 undoes the visibility and edit-background changes of -3 and leaves the Sina button as
		// it was.
		case -2:
			activity.findViewById(R.id.ly_banner).setVisibility(View.GONE);

			activity.findViewById(R.id.btn_comment_send).setVisibility(
					View.INVISIBLE);
			activity.findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_collection).setVisibility(
					View.VISIBLE);

			activity.commentEdit
					.setBackgroundResource(R.drawable.edit_comment_default);
			break;
		// 10 shows activity.toast, 0 applies layout 1, and 1024 hides the gesture guide image.
		case 10:
			activity.toast.show();
			break;
		case 0:
			activity.applyLayout(1, false);
			break;
		case 1024:
			ImageView guideView = (ImageView) activity
					.findViewById(R.id.fill_player_gesture_guide);
			guideView.setVisibility(View.GONE);
			break;
		}
	}
}
