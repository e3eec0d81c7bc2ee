package org.ql.app.alert;

/** Gets the index of the item picked in an AlertHelper choice. */
public interface AlertClickListener {
	void onClick(int which);
}
