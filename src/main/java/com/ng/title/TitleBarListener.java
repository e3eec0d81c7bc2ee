package com.ng.title;

import android.widget.Button;

import org.ql.activity.customtitle.ButtonTitleBar;

/**
 * Title bar that handles its own button clicks (back on button1); subclasses add the right-hand
 * delete button's action.
 */
public class TitleBarListener extends ButtonTitleBar {

	/** The right-hand button (button2), made visible. */
	public Button getDeleteButton() {
		return getNegativeButton();
	}
}
