package com.ng.activity;

import org.ql.util.log.Logger;
import org.ql.views.KeyboardLayout;

final class KeyboardStateListener
implements KeyboardLayout.onKybdsChangeListener
{
	KeyboardStateListener(com.ng.activity.GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
		}

	@Override
	public final void onKeyBoardStateChange(int paramInt){
		Logger.debug("onKeyBoardStateChange-->");
		// Only -2 and -3 are forwarded, using the state itself as the message code. Other states
		// are ignored.
		switch (paramInt)
		{
			case -3:
				this.activity.handler.sendEmptyMessage(paramInt);
				break;
			case -2:
				this.activity.handler.sendEmptyMessage(paramInt);
				break;
		}
	}
	final GalleryActivity activity;
}
