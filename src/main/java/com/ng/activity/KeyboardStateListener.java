/*
 * Forwards keyboard layout states -3 and -2 to the activity's handler as empty messages, where
 * GalleryHandler switches layouts. Other states only produce the debug log.
 */
package com.ng.activity;

import org.ql.util.log.Logger;
import org.ql.views.KeyboardLayout;

final class KeyboardStateListener
implements KeyboardLayout.onKybdsChangeListener
{
	KeyboardStateListener(com.ng.activity.GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
		}

	@Override
	public final void onKeyBoardStateChange(int state){
		Logger.debug("onKeyBoardStateChange-->");
		switch (state)
		{
			case -3:
				this.activity.handler.sendEmptyMessage(state);
				break;
			case -2:
				this.activity.handler.sendEmptyMessage(state);
				break;
		}
	}
	final GalleryActivity activity;
}
