/*
 * Supplies the rows of a channel list. Each row shows a channel's logo, name, fee flag, current
 * and next program with start times, and a bar for how far the current program has run.
 * getChannelView builds the rows: it caches each row's child views in a HashMap stored as the
 * row's tag and asks ImageLoader for the logo, and ChannelLogoCallback then sets the image. The
 * owner passes the list with setChannels, notifies, and calls release when finished so the loader
 * is freed.
 */
package com.ng.activity.home.tv;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.ql.imageloader.ImageLoader;
import org.ql.util.log.Logger;
import org.ql.views.textview.MarqueeTextView;

import smc.ng.dxtv.hq.R;

public final class ChannelListAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	private final ImageLoader imageLoader;
	/**
	 * Holds the caller's list as given; null counts as empty in getCount.
	 */
	private List<BroadcastChannel> channels;
	private boolean scrolling = false;
	private ChannelClickListener clickListener;
	/**
	 * When set, a row whose program times fail to parse shows a full bar instead of an empty one.
	 */
	private boolean fullProgressOnError;

	public ChannelListAdapter(Context context) {
		this.context = context;
		// The context must be an Activity, because it is cast to one for ImageLoader.
		this.imageLoader = new ImageLoader((Activity) context);

	}

	public final void setChannels(List<BroadcastChannel> channelList) {
		channels = channelList;
	}

	@Override
	public final int getCount() {
		return channels == null ? 0 : channels.size();
	}

	@Override
	public final Object getItem(int position) {
		return 0;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private View getChannelView(int position, View convertView) {
		final BroadcastChannel channel = channels.get(position);
		// A recycled view is reused only if its tag holds the holder map; otherwise a fresh row is
		// inflated and its child views are looked up once.
		HashMap holder = null;
		View cv = null;
		if (convertView != null) {
			holder = (HashMap) convertView.getTag();
		}
		if ((convertView == null) || (holder == null)) {
			holder = new HashMap();
			cv = View.inflate(context, R.layout.tv_list_item_dxtv, null);
			holder.put("fee_flag", cv.findViewById(R.id.fee_flag));
			holder.put("icon", cv.findViewById(R.id.icon));
			holder.put("channel_name", cv.findViewById(R.id.channel_name));
			holder.put("now_time", cv.findViewById(R.id.now_time));
			holder.put("now_name", cv.findViewById(R.id.now_name));
			holder.put("next_time", cv.findViewById(R.id.next_time));
			holder.put("next_name", cv.findViewById(R.id.next_name));
			holder.put("progress", cv.findViewById(R.id.propress));

			cv.setTag(holder);
		} else {
			cv = convertView;
			holder = (HashMap) convertView.getTag();
		}
		ImageView mIcon = (ImageView) holder.get("icon");
		// Tagging the icon with the logo URL lets ChannelLogoCallback drop a load that finishes
		// after this row has been rebound to another channel.
		mIcon.setTag(channel.getChannelLogo());
		imageLoader.load(channel.getChannelLogo(), new ChannelLogoCallback(this, mIcon));
		TextView ctv = (TextView) holder.get("channel_name");
		ctv.setText(channel.getChannelName());
		ctv.getPaint().setFakeBoldText(true);
		ImageView feeFlag = (ImageView) holder.get("fee_flag");
		// A fee flag of 0 hides the badge, and any other value shows it.
		feeFlag.setVisibility(channel.getFeeFlag() == 0 ? View.GONE : View.VISIBLE);

		TextView tvNowTime = (TextView) holder.get("now_time");
		// An empty start time clears the label. A non-empty one is written only after it parses in
		// the try block below.
		if (TextUtils.isEmpty(channel.getProgramPlayingStartTime())) {
			tvNowTime.setText("");
		}
		MarqueeTextView tvNowName = (MarqueeTextView) holder.get("now_name");
		if (TextUtils.isEmpty(channel.getProgramPlaying())) {
			tvNowName.setText("");
		} else {
			// The text is set only when it differs, so an unchanged program name is not reset each
			// time the row is rebound.
			if (!tvNowName.getText().equals(channel.getProgramPlaying())) {
				tvNowName.setText(channel.getProgramPlaying());
			}
		}

		TextView tvNextTime = (TextView) holder.get("next_time");
		if (TextUtils.isEmpty(channel.getProgramNextStartTime())) {
			tvNextTime.setText("");
		}
		TextView tvNextName = (TextView) holder.get("next_name");
		// A missing next program shows a fixed placeholder text.
		tvNextName.setText((TextUtils.isEmpty(channel.getProgramNext()) ? "暂无节目预告" : channel.getProgramNext()));

		ProgressBar progress = (ProgressBar) holder.get("progress");
		// The bar is reset first so that a recycled row does not keep the previous channel's
		// progress when parsing fails.
		progress.setProgress(0);

		// Times arrive as yyyy-MM-dd HH:mm:ss and are shown as HH:mm; a null or malformed time
		// throws and is handled in the catch block.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
		try {
			Date startDate = format.parse(channel.getProgramPlayingStartTime());
			tvNowTime.setText(sf.format(startDate));
			Date endDate = format.parse(channel.getProgramNextStartTime());
			tvNextTime.setText(sf.format(endDate));
			// Share of the current program already played, in percent
			double beStart = AppUtils.startTime - startDate.getTime();
			// AppUtils.startTime must be in epoch milliseconds like getTime. For a program running
			// 20:00–21:00 with startTime at 20:15, 900000 / 3600000 * 100 gives 25.
			double progressInt = beStart / (endDate.getTime() - startDate.getTime()) * 100;
			progress.setProgress((int) progressInt);
		} catch (Exception e) {
			// After a parse failure the bar stays at 0 unless fullProgressOnError is set.
			if (fullProgressOnError) {
				progress.setProgress(progress.getMax());
			}
			Logger.log(e.getMessage());
		}

		return cv;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return getChannelView(position, convertView);
	}

	/**
	 * TVFragment sets this flag from its scroll-state callback.
	 */
	public final void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	public final void release() {
		if (imageLoader != null) {
			imageLoader.release();
		}
	}

	@Override
	public final void onClick(View view) {
		if (clickListener != null) {
			((Integer) view.getTag()).intValue();
		}
	}
}
