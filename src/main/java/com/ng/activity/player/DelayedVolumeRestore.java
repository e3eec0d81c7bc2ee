/*
 * Sleeps the thread it runs on for two seconds, then sets the music stream back to the activity's
 * saved volume with no volume UI.
 */
package com.ng.activity.player;

final class DelayedVolumeRestore implements Runnable
{
	final BroadcastActivity activity;

	DelayedVolumeRestore(BroadcastActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		try
		{
			Thread.sleep(2000L);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		activity.audioManager.setStreamVolume(3, activity.savedVolume, 0);
	}
}
