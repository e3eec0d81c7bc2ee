/*
 * Stamps both preparedTime and readyTime with the current time when the media player is prepared,
 * and marks the owning VitamioPlayer prepared so getDuration stops returning 0. It then notifies
 * the app-level PreparedListener; the timestamps feed BasePlayer.play's report.
 */
package com.ng.activity.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;

import java.util.Date;

final class PreparedListener3 implements OnPreparedListener {

	private final PreparedListener listener;

	final VitamioPlayer owner;

	PreparedListener3(VitamioPlayer owner, PreparedListener listener) {
		this.owner = owner;
		this.listener = listener;

	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		owner.preparedTime = new Date(System.currentTimeMillis());
		owner.readyTime = new Date(System.currentTimeMillis());
		owner.prepared = true;
		listener.onPrepared();
	}

}
