/*
 * Redraws the live fragment's program list once the reservation list has been reloaded, ignoring
 * both result arguments.
 */
package com.ng.activity.player.fragments;

import com.ng.ui.AsyncCallback;

final class LiveReserveRefreshCallback extends AsyncCallback {
	final LiveReserveCallback owner;
	LiveReserveRefreshCallback(LiveReserveCallback reserveCallback) {
		super();
		this.owner = reserveCallback;
	}

	@Override
	public final void onResult(Object loaded, Object reserveList) {
		this.owner.fragment.programAdapter.notifyDataSetChanged();
	}
}
