/*
 * Async callback tied to MoreActivity whose onResult ignores both arguments, so a request that
 * reports to it has no visible outcome here.
 */
package com.ng.activity.more;

import com.ng.ui.AsyncCallback;

final class MoreActivityCallback extends AsyncCallback
{
	final MoreActivity moreActivity;
	
	MoreActivityCallback(MoreActivity moreActivity)
	{
		this.moreActivity = moreActivity;
	}
	
	@Override
	public final void onResult(Object filterTask, Object target)
	{
	}
}
