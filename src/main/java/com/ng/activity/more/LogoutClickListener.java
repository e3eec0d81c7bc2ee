/*
 * Handles a dialog button by logging the current account out through the AccountManager singleton,
 * then asking MoreActivity to redraw its login state; which button was pressed is ignored.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

import com.ng.account.AccountManager;

final class LogoutClickListener implements DialogInterface.OnClickListener
{
	final MoreActivity moreActivity;
	
	LogoutClickListener(MoreActivity moreActivity)
	{
		this.moreActivity = moreActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		AccountManager.getInstance().logout();
		moreActivity.refreshLoginState();
	}
}
