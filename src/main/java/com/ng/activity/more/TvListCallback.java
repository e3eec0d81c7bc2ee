/*
 * Parses a page of broadcast channels from the JSON reply, updates the activity's loaded-item
 * count and pull-to-load state, then hands the list to TvListActivity.showChannels along with
 * whether it was a refresh.
 */
package com.ng.activity.more;

import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

final class TvListCallback extends AsyncCallback {
	private final int offset;
	private final boolean refresh;
	final TvListActivity activity;

	TvListCallback(TvListActivity activity, boolean entry, int offset) {
		super();
		this.activity = activity;
		this.refresh = entry;
		this.offset = offset;
	}

	@Override
	public final void onResult(Object status, Object response) {
		String json = (String) response;
		JSONObject root = JsonUtils.parseObject(TextUtils.isEmpty(json) ? "" : json);

		List<BroadcastChannel> channels = null;
		int totalCount = 0;
		// If no root object results, channels end up empty and totalCount stays 0.
		if (root != null) {
			totalCount = JsonUtils.getInt(root.get("totalCount"), 0);
			JsonUtils.getInt(root.get("showMode"), 1);

			String broadcastJson = JsonUtils.getString(root.get("results"));
			channels = (List<BroadcastChannel>) AppUtils.getGson().fromJson(broadcastJson,
					new ChannelListTypeToken(this).getType());
		}

		if (channels == null) {
			channels = new ArrayList<BroadcastChannel>();
		}

		int count = channels.size();
		// currentPage holds the number of loaded items: a refresh resets it to this page's size, a
		// load-more adds it to offset; e.g. offset 20 plus 20 new channels gives 40.
		this.activity.currentPage = (!this.refresh ? count + this.offset : count);
		if (this.refresh)
			this.activity.listView.stopRefresh();
		else {
			this.activity.listView.stopLoadMore();
		}
		// Loading more is disabled once every item is loaded; e.g. 40 loaded of totalCount 40
		// disables it, while 0 loaded always keeps it enabled.
		if ((this.activity.currentPage != 0) && (this.activity.currentPage >= totalCount))
			this.activity.listView.setPullLoadEnable(false);
		else {
			this.activity.listView.setPullLoadEnable(true);
		}
		this.activity.showChannels(this.refresh, channels);
	}
}
