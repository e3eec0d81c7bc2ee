package com.ng.title;

import android.widget.Button;

import org.ql.activity.customtitle.ButtonTitleBar;

/**
 * Title bar whose screen sets up its left (back) and right buttons itself.
 */
public class DefaultTitle extends ButtonTitleBar {

	public Button getLeftButton() {
		return getPositiveButton();
	}

	/** Also makes the button visible. */
	public Button getRightButton() {
		return getNegativeButton();
	}
}
