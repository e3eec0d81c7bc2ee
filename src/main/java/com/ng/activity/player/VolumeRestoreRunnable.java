package com.ng.activity.player;

final class VolumeRestoreRunnable implements Runnable {

	final VideoPlayerActivity activity;

	VolumeRestoreRunnable(VideoPlayerActivity activi) {
		this.activity = activi;
	}

	@Override
	public final void run() {
		try {
			// Blocks the calling thread for one second.
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			// Interruption is only logged; the volume is restored anyway.
			e.printStackTrace();
		}

		// restore the saved music stream volume after a short delay
		this.activity.audioManager.setStreamVolume(3, this.activity.savedVolume, 0);
	}
}
