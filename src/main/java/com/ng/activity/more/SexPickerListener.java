/*
 * Choice-dialog handler that writes the picked sex into the R.id.sex text view and then dismisses
 * the dialog.
 */
package com.ng.activity.more;

import android.content.DialogInterface;
import android.widget.TextView;

import smc.ng.dxtv.hq.R;

final class SexPickerListener implements DialogInterface.OnClickListener
{
	final RegisterActivity registerActivity;
	
	SexPickerListener(RegisterActivity registerActivity)
	{
		this.registerActivity = registerActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// which indexes this array, so the dialog's items must come in the same order: 0 gives 男
		// and 1 gives 女.
		String items[] = { "男", "女" };
		((TextView) registerActivity.findViewById(R.id.sex)).setText((
				CharSequence) items[which]);
		dialog.dismiss();
	}
}
