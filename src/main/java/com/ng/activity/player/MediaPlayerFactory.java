package com.ng.activity.player;

import android.content.Context;

/**
 * Makes the player engine for a play URL; the Vitamio player serves every kind of stream.
 */
final class MediaPlayerFactory {

	static PlayerEngine create(Context context, String url) {
		return new VitamioPlayer(context);
	}
}
