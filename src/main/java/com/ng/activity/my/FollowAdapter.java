/*
 * Binds the fragment's followed games to follow_item rows. Each row shows name, start time, score,
 * handicap text, a status text with colour and a play-dot icon, a logo, and a more/checkbox pair
 * that switches with select mode. The score highlight compares each row's result with the
 * fragment's cache entry for the same position and then overwrites that entry, so a changed score
 * is highlighted on the first bind that sees it. Logos load through the fragment's imageLoader,
 * with FollowIconListener matching the view tag. Both buttons share one FollowItemClickListener
 * through the position tag.
 */
package com.ng.activity.my;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.GameFollow;
import com.jalnefen.pms.core.pojo.GameInfo;

import com.ng.feeflag.AppUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import smc.ng.dxtv.hq.R;

final class FollowAdapter extends BaseAdapter {

	final FragmentFollow fragment;
	
	FollowAdapter(FragmentFollow fragmentfollow) {
		fragment = fragmentfollow;
	}

	private final View.OnClickListener clickListener = new FollowItemClickListener(this);

	public final GameFollow getFollow(int i) {
		return fragment.follows.get(i);
	}

	@Override
	public final int getCount() {
		return fragment.follows.size();
	}

	@Override
	public final Object getItem(int i) {
		return getFollow(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View view,
			ViewGroup viewgroup) {
		HashMap<String, View> map;
		// A recycled row without the view map tag is reinflated; the map limits child lookups to
		// once per inflated row.
		if (view == null
				|| (map = (HashMap<String, View>) view.getTag()) == null) {
			view = View.inflate(fragment.getActivity(),
					R.layout.follow_item, null);
			map = new HashMap<String, View>();
			map.put("name", view.findViewById(R.id.name));
			map.put("icon", view.findViewById(R.id.icon));
			map.put("date", view.findViewById(R.id.date));
			map.put("status", view.findViewById(R.id.status));
			map.put("more", view.findViewById(R.id.more));
			map.put("checkbox", view.findViewById(R.id.checkbox));
			map.put("score", view.findViewById(R.id.tv_score));
			map.put("rangfen", view.findViewById(R.id.tv_rangfen));
			view.setTag(map);
		}

		GameFollow gamefollowitem = getFollow(position);

		TextView textview;
		TextView textview2;
		TextView textview3;
		textview = (TextView) map.get("name");
		textview.setText(gamefollowitem.getGameName());

		textview2 = (TextView) map.get("date");
		
		textview3 = (TextView) map.get("score");
		
		// 比分与上次显示的不同时高亮
		String s = String.valueOf(position);
		// The cache key is the row position as text, for example "2". A missing entry, as on the
		// first bind of that position, never highlights, while any differing result does,
		// including a null result after a cached string.
		String results = fragment.cache.get(s);
		boolean flag = (results != null) && !results.equals(gamefollowitem.getGameResult());
		AppUtils.setHighlightedText(textview3, gamefollowitem.getGameResult(), flag);
		fragment.cache.put(String.valueOf(position), gamefollowitem.getGameResult());
		
		TextView textview4 = (TextView) map.get("rangfen");
		textview4.setText(gamefollowitem.getHandicapText());
		
		
		try {
			// The start time is reparsed from dateTimeFormat into dateMinuteFormat. If parsing
			// fails, the date text keeps whatever the recycled row last showed.
			Date date = AppUtils.dateTimeFormat.parse(gamefollowitem.getStartTime());
			textview2.setText(AppUtils.dateMinuteFormat.format(date));
		} catch (ParseException parseexception) {
			parseexception.printStackTrace();
		}

		TextView textview1;
		Resources resources;
		textview1 = (TextView) map.get("status");
		resources = textview1.getContext().getResources();
		// Gray is reset on every bind because a recycled row may still carry the colour set for
		// another game's status.
		textview1.setTextColor(resources
				.getColor(R.color.default_text_color_gray));

		int gameStatus = gamefollowitem.getGameStatus().intValue();
		// Statuses 1 and 3 set only text, and status 2 picks text and colour by whether either
		// live flag is on. Any other status leaves the text from the recycled row.
		switch (gameStatus) {
		case 1:
			if (isLive(gamefollowitem)) {
				textview1.setText("\u672a\u5f00\u59cb");
			} else {
				textview1.setText("\u672a\u5f00\u59cb");
			}
			break;

		case 2:
			if (isLive(gamefollowitem)) {
				textview1.setText("\u76f4\u64ad\u4e2d");
				textview1.setTextColor(resources
								.getColor(R.color.main_color));
			} else {
				textview1.setText("\u8fdb\u884c\u4e2d");
				textview1.setTextColor(resources
								.getColor(R.color.text_tiyuhui_summary));
			}
			break;

		case 3:
			boolean isLive = isLive(gamefollowitem);
			textview1.setText("\u5df2\u7ed3\u675f");
			break;

		default:
			break;
		}
		
		// A new GameInfo carries only the live flags and status into getPlayDotIcon. A result of
		// -1 means no icon, and clearing the drawables then stops a recycled row from keeping an
		// old dot.
		GameInfo gameinfo = new GameInfo();
		gameinfo.setTvLive(gamefollowitem.getTvLive());
		gameinfo.setTempLive(gamefollowitem.getTempLive());
		gameinfo.setGameStatus(gamefollowitem.getGameStatus());
		int i = AppUtils.getPlayDotIcon(gameinfo);
		textview1.setVisibility(View.VISIBLE);
		if (i == -1) {
			textview1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			textview1.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
		}
		ImageView imageicon = (ImageView) map.get("icon");
		// The tag is set before loading so that a late logo for an earlier binding of this view is
		// dropped by FollowIconListener; the placeholder shows meanwhile.
		imageicon.setTag(gamefollowitem.getLogoPath());
		imageicon.setImageResource(R.drawable.nodata_list_zf);
		imageicon.setVisibility(View.VISIBLE);
		fragment.imageLoader.loadImage(gamefollowitem.getLogoPath(),
				new FollowIconListener(this, imageicon));

		ImageView imageview2 = (ImageView) map.get("more");
		ImageView imageview3 = (ImageView) map.get("checkbox");

		imageview2.setVisibility(fragment.isSelectMode() ? View.GONE
				: View.VISIBLE);
		imageview2.setTag(Integer.valueOf(position));
		imageview2.setOnClickListener(clickListener);
		
		imageview3.setVisibility(fragment.isSelectMode() ? View.VISIBLE
				: View.GONE);
		imageview3.setTag(Integer.valueOf(position));
		imageview3.setOnClickListener(clickListener);
		imageview3.setImageResource(gamefollowitem.isCheck() ? R.drawable.my_checkbox_on
				: R.drawable.my_checkbox_off);

		return view;
	}
	
	/**
	 * Returns true when either the TV live flag or the temporary live flag equals 1.
	 */
	private static boolean isLive(GameFollow item) {
		return item.getTvLive().intValue() == 1
				|| item.getTempLive().intValue() == 1;
	}
	
}
