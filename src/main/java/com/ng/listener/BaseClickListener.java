package com.ng.listener;

import org.ql.activity.customtitle.ButtonTitleBar;

/**
 * Title bar that is also the click listener of its buttons: button1 closes the screen.
 */
public class BaseClickListener extends ButtonTitleBar {
}
