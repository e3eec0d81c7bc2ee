/* Stand-in for the video player SDK's library check: the stand-in player needs no native libraries. */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}
