package com.ng.title;

import org.ql.activity.customtitle.ButtonTitleBar;

/**
 * Title bar of the search screen: its title and a back button.
 */
public class SearchTitleBar extends ButtonTitleBar {
}
