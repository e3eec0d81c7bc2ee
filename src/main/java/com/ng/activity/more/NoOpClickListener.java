/*
 * Dialog click handler that keeps a SendCodeCallback reference; its onClick has an empty body, so
 * the button it is attached to adds no action of its own.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{
	final SendCodeCallback sendCodeCallback;
	
	NoOpClickListener(SendCodeCallback sendCodeCallback)
	{
		this.sendCodeCallback = sendCodeCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
