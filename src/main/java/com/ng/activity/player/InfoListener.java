/*
 * Translates the media player's info events into BufferingListener calls and keeps VitamioPlayer's
 * buffering flag in step.
 */
package com.ng.activity.player;

import io.vov.vitamio.MediaPlayer;

import org.ql.util.log.Logger;

final class InfoListener implements MediaPlayer.OnInfoListener {

	private final BufferingListener listener;

	final VitamioPlayer owner;

	InfoListener(VitamioPlayer owner, BufferingListener listener) {
		this.owner = owner;
		this.listener = listener;

	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			Logger.log("MEDIA_INFO_BUFFERING_START rate:" + extra);
			listener.onBuffering(MediaPlayer.MEDIA_INFO_BUFFERING_START);
			// Nothing in this class clears buffering, so after the first BUFFERING_START every
			// later BUFFERING_END reaches the listener.
			owner.buffering = true;
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			Logger.log("MEDIA_INFO_BUFFERING_END rate:" + extra);
			if (owner.buffering)
				listener.onBuffering(MediaPlayer.MEDIA_INFO_BUFFERING_END);
			// seekTo paused playback, so playback restarts here when buffering ends during a seek;
			// seeking itself stays true until the seek-complete callback clears it.
			if (owner.seeking) {
				owner.mediaPlayer.start();
			}
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			Logger.log("MEDIA_INFO_DOWNLOAD_RATE_CHANGED download rate:" + extra);
			listener.onBuffering(MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED);
			break;
		}
		// Returning false leaves the event unconsumed for the media player.
		return false;
	}

}
