package org.ql.app.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * An AlertBuilder that can hold a custom view and dismiss the dialog it showed.
 */
public class CustomAlertDialog extends AlertBuilder {

	private AlertDialog dialog;

	public CustomAlertDialog(Context context) {
		super(context);
	}

	public void setCustomView(View view) {
		setView(view);
	}

	/** which is AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
	public void addButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
		if (which == AlertDialog.BUTTON_POSITIVE)
			setPositiveButton(text, listener);
		else
			setNegativeButton(text, listener);
	}

	/** Shows the dialog, the same one again once it has been made. */
	@Override
	public AlertDialog show() {
		if (dialog == null)
			return dialog = super.show();
		dialog.show();
		return dialog;
	}

	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}
}
