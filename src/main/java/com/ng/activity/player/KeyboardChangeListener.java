/*
 * Forwards keyboard states -3 and -2 to the activity's UI handler as empty messages whose what is
 * the state itself; other states are ignored.
 */
package com.ng.activity.player;

import org.ql.views.KeyboardLayout;

final class KeyboardChangeListener implements KeyboardLayout.onKybdsChangeListener
{
	final BroadcastActivity activity;

	KeyboardChangeListener(BroadcastActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onKeyBoardStateChange(int state)
	{
		switch (state)
		{

		case -3:
			activity.uiHandler.sendEmptyMessage(state);
			break;

		case -2:
			activity.uiHandler.sendEmptyMessage(state);
			break;
		}
	}
}
