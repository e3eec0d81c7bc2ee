package org.ql.activity.customtitle;

import android.app.ListActivity;

/**
 * The ListActivity base of ActListActivity.
 */
public class ListActivitys extends ListActivity {
}
