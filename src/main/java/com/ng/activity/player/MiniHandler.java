/*
 * Runs the controller's timed work on the thread that creates it. Message 1 re-shows the
 * controller with its stored state, message 2 hides it, and message 3 refreshes the seek bar and
 * time labels, re-posting itself every 300 ms.
 */
package com.ng.activity.player;

import android.os.Handler;
import android.os.Message;

final class MiniHandler extends Handler {
	
	final MiniMediaController owner;

	MiniHandler(MiniMediaController miniMediaController) {
		super();
		this.owner = miniMediaController;
	}
	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1://刷新界面
			this.owner.showController(true, this.owner.positionPlayEnabled, this.owner.startTime, this.owner.totalTimeText, this.owner.clarityIndex, this.owner.playUrl, this.owner.durationKnown);
			break;
		case 2:
			this.owner.hideController(false);
			break;
		case 3:
			// Skips the refresh while the user drags the bar, so the thumb is not pulled back.
			if (!this.owner.seeking && this.owner.seekBarEnabled && this.owner.playerControl != null && this.owner.playerControl.isSeekable()) {
				this.owner.seekBar.setProgress(MiniMediaController.seekOffset);
				// Time is startTime plus seekOffset in seconds; for example 3725 shows as
				// 01:02:05.
				this.owner.currentTimeView.setText(new StringBuilder().append(String.format("%02d", (this.owner.startTime + MiniMediaController.seekOffset) / 3600)).append(":").append(String.format("%02d", ((this.owner.startTime + MiniMediaController.seekOffset) % 3600) / 60)).append(":").append(String.format("%02d", (this.owner.startTime + MiniMediaController.seekOffset) % 60)).toString());
				this.owner.totalTimeView.setText(this.owner.totalTimeText);
			}
			// Re-posted even when the refresh was skipped; only removeMessages(3) in the
			// controller stops the loop.
			sendEmptyMessageDelayed(3, 300);
			break;
		default:
			break;
		}
	}
}
