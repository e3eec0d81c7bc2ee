/*
 * Adapts the media player's completion callback: it marks the owning VitamioPlayer as PLAYED
 * before forwarding to the app-level CompletionListener, so that listener already sees the new
 * state through getState().
 */
package com.ng.activity.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;

final class CompletionListener3 implements OnCompletionListener {

	private final CompletionListener listener;

	final VitamioPlayer owner;

	CompletionListener3(VitamioPlayer owner, CompletionListener listener) {
		this.owner = owner;
		this.listener = listener;

	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		owner.state = PlayerState.PLAYED;
		listener.onCompletion();
	}

}
