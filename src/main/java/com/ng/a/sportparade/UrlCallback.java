/*
 * Receives ClarityAdapter's built playback URL, or an empty string when there are no resources.
 */
package com.ng.a.sportparade;

public interface UrlCallback {
	void onUrlReady(String url);
}
