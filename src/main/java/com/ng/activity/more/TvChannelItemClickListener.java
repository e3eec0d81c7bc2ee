/*
 * Opens the tapped channel in the player through PlayerManager.openContent, passing 4, the channel
 * id and its fee flag.
 */
package com.ng.activity.more;

import android.view.View;
import android.widget.AdapterView;

import com.ng.account.PlayerManager;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

final class TvChannelItemClickListener implements AdapterView.OnItemClickListener {
	final TvListActivity activity;

	TvChannelItemClickListener(TvListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Negative ids are ignored; otherwise the row id, not the position, serves as the adapter
		// index.
		if (id >= 0L) {
			BroadcastChannel channel = activity.channelAdapter.getItem((int) id);
			PlayerManager.openContent(this.activity, 4, channel.getId(), channel.getFeeFlag());
		}
	}
}
