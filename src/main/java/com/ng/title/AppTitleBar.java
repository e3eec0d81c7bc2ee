package com.ng.title;

import org.ql.activity.customtitle.ButtonTitleBar;

/**
 * The app's title bar: the screen's title and a back button.
 */
public class AppTitleBar extends ButtonTitleBar {
}
