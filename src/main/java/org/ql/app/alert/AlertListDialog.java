/*
 * Wraps the builder's item and single-choice lists so that the caller's IListListener receives
 * this builder and the picked index after the dialog closes.
 */
package org.ql.app.alert;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A list dialog whose listener gets this dialog and the picked index; a pick closes it.
 */
public class AlertListDialog extends AlertBuilder implements DialogInterface.OnClickListener {

	public interface IListListener {
		void onClick(AlertListDialog dialog, int index);
	}

	/**
	 * One listener is shared by both list kinds, and the latest setter call replaces it.
	 */
	private IListListener listener;

	public AlertListDialog(Context context) {
		super(context);
	}

	public void setItems(String[] items, IListListener listener) {
		this.listener = listener;
		// Resolves to the builder's own setItems, because this object is a
		// DialogInterface.OnClickListener.
		setItems(items, this);
	}

	public void setSingleChoiceItems(String[] items, int checkedItem, IListListener listener) {
		this.listener = listener;
		setSingleChoiceItems(items, checkedItem, this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.onClick(this, which);
	}
}
