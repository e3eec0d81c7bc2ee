/*
 * A timer tick that moves the seek bar forward by one while playback is prepared, not seeking and
 * position tracking is on; the shared static offset stops at 7200.
 */
package com.ng.activity.player;

import java.util.TimerTask;

final class PlayProgressTask extends TimerTask {
	final MiniMediaController player;

	PlayProgressTask(MiniMediaController player) {
		this.player = player;
	}

	@Override
	public final void run() {
		if (!player.seeking && player.positionPlayEnabled && player.playerControl.isPrepared())//当前处于播放状态
			player.seekBar.setProgress(MiniMediaController.seekOffset < 7200 ? ++MiniMediaController.seekOffset : 7200);//滚动条位置加1
	}
}
