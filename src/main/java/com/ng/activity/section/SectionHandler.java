/*
 * Waits for AppUtils.loading to become true, re-posting message 0 every 500 ms until then, and
 * then builds the filter and sort popups and loads the sections.
 */
package com.ng.activity.section;

import android.os.Handler;
import android.os.Message;

import com.ng.feeflag.AppUtils;

final class SectionHandler extends Handler
{
	final SectionActivity activity;

	SectionHandler(SectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if(AppUtils.loading)
		{
			activity.initFilterPopup();
			activity.initSortPopup();
			activity.loadSections();
		}
		else
		{
			activity.handler.sendEmptyMessageDelayed(0, 500L);
		}
	}
}
