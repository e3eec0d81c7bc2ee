/*
 * Binds broadcast channels to rows of the TV list. Each row keeps a map of its four child views in
 * its tag, so recycled rows skip the view lookups. Name and program texts are set directly, with
 * empty programs shown as blank, and the logo is loaded through the activity's channelLoader.
 */
package com.ng.activity.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.BroadcastChannel;

import java.util.HashMap;
import java.util.List;

import org.ql.util.BaseListAdapter;

import smc.ng.dxtv.hq.R;

final class TvChannelAdapter extends BaseListAdapter<BroadcastChannel> {
	final TvListActivity activity;

	TvChannelAdapter(TvListActivity activity, Context context, List<BroadcastChannel> channels) {
		super(context, channels);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BroadcastChannel channel = super.getItem(position);
		HashMap<String, View> viewHolder;
		// A fresh row is inflated when none is recycled and also when a recycled one has no holder
		// tag; otherwise the assignment inside the condition has already filled viewHolder.
		if (convertView == null || (viewHolder = (HashMap<String, View>) convertView.getTag()) == null) {
			convertView = View.inflate(this.activity, R.layout.tv_list_item, null);

			viewHolder = new HashMap<>();
			viewHolder.put("icon", convertView.findViewById(R.id.icon));
			viewHolder.put("name", convertView.findViewById(R.id.channel_name));
			viewHolder.put("now", convertView.findViewById(R.id.now_name));
			viewHolder.put("next", convertView.findViewById(R.id.next_name));
			convertView.setTag(viewHolder);
		}

		((TextView) viewHolder.get("name")).setText(channel.getChannelName());
		((TextView) viewHolder.get("now"))
				.setText(TextUtils.isEmpty(channel.getProgramPlaying()) ? "" : channel.getProgramPlaying());
		((TextView) viewHolder.get("next"))
				.setText(TextUtils.isEmpty(channel.getProgramNext()) ? "" : channel.getProgramNext());

		ImageView logoView = (ImageView) viewHolder.get("icon");
		// The logo URL is stored as the tag before loading, so ChannelLogoCallback can reject a
		// bitmap that arrives after the row was rebound.
		logoView.setTag(channel.getChannelLogo());

		if (TextUtils.isEmpty(channel.getChannelLogo())) {
			logoView.setVisibility(View.GONE);
		} else {
			logoView.setVisibility(View.VISIBLE);
			// A placeholder is set first so a recycled row does not keep the previous channel's
			// logo while the new one loads.
			logoView.setImageResource(R.drawable.img_broken_large);
			activity.channelLoader.loadImage(channel.getChannelLogo(), new ChannelLogoCallback(this, logoView));
		}
		return convertView;
	}
}
