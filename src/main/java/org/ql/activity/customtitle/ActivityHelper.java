package org.ql.activity.customtitle;

import android.app.Activity;

/**
 * Made by Activitys and FragmentActivitys for their activity; neither calls anything on it.
 */
final class ActivityHelper {

	ActivityHelper(Activity activity) {
	}
}
