package org.ql.app.alert;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The library's dialog builder: title, message, buttons and item lists, as AlertDialog.Builder.
 */
public class AlertBuilder extends AlertDialog.Builder {

	public AlertBuilder(Context context) {
		super(context);
	}
}
