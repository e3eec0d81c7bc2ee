package org.ql.activity.customtitle;

import android.app.Activity;

/**
 * Held by Activitys and FragmentActivitys for their activity; it adds nothing to them yet.
 */
final class ActivityHelper {

	ActivityHelper(Activity activity) {
	}
}
