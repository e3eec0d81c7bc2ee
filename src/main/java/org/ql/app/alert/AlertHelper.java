package org.ql.app.alert;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertHelper {

	/** Shows a titled list of items; a tap closes it and passes the item's index on. */
	public static void showChoice(Context context, String title, String[] items, final AlertClickListener listener) {
		new AlertBuilder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(which);
			}
		}).show();
	}
}
