/*
 * An empty PlayerListener that only keeps a reference to its BroadcastActivity.
 */
package com.ng.activity.player;

final class ListenerHolder implements PlayerListener {

	private final BroadcastActivity activity;

	ListenerHolder(BroadcastActivity activity) {
		this.activity = activity;
	}

}
