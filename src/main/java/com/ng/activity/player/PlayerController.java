/*
 * The actions a player UI offers: play and player-switch clicks, layout switching, previous and
 * next items, reset, and playing a URL with a content type.
 */
package com.ng.activity.player;

import android.view.View;

public abstract interface PlayerController {
	public abstract void onPlayButtonClick(View v);
	public abstract void onSwitchPlayerButtonClick(View v);
	public abstract void onSwitchLayout(View v);
	public abstract void lastOne(View v);
	public abstract void nextOne(View v);
	public abstract void reset();
	public abstract void playUrl(String url, int contentType);
}
