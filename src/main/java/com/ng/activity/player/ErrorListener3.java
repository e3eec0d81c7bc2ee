/*
 * Forwards media player errors to the app-level ErrorListener, passing only the what code and
 * dropping extra; the listener's boolean result goes back to the media player unchanged.
 */
package com.ng.activity.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnErrorListener;

final class ErrorListener3 implements OnErrorListener {

	private final ErrorListener listener;

	final VitamioPlayer owner;

	ErrorListener3(VitamioPlayer owner, ErrorListener listener) {
		this.owner = owner;
		this.listener = listener;

	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		return listener.onError(what);
	}
}
