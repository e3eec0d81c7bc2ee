/*
 * Binds each reservation in the fragment's reserves list to a list row, showing the content name,
 * channel name, formatted reserve time and channel logo. A row's child views are kept in a map
 * stored as the row's tag, so a recycled row skips findViewById. The fragment's select mode
 * decides whether each row shows its more button or its checkbox. Both share one click listener
 * that finds the row from the position in the view's tag, while logos load asynchronously through
 * the fragment's image loader.
 */
package com.ng.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.ReserveInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import smc.ng.dxtv.hq.R;

final class ReserveAdapter extends BaseAdapter
{
	/**
	 * One instance serves every row's more and checkbox views, so it tells rows apart only by the
	 * position stored in each view's tag.
	 */
	private final View.OnClickListener clickListener = new ReserveItemClickListener(this);

	final FragmentReserve reserve;

	ReserveAdapter(FragmentReserve reserve)
	{
		this.reserve = reserve;
	}

	public final ReserveInfo getReserveInfo(int position)
	{
		// Reads the fragment's list directly with no copy, so anyone who changes that list must
		// call notifyDataSetChanged for the rows to follow.
		return reserve.reserves.get(position);
	}

	@Override
	public final int getCount()
	{
		return reserve.reserves.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return getReserveInfo(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The id is just the position, so an id names a different item once the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ReserveInfo reserveInfo = getReserveInfo(position);

		HashMap<String, View> cache = null;
		// A recycled row brings its view map as its tag; a null convertView or a missing tag falls
		// through to a fresh inflate and a new map.
		if ((cache = (HashMap<String, View>) (convertView != null ? convertView.getTag() : null)) == null)
		{
			convertView = View.inflate(reserve.getActivity(), R.layout.reserve_item, null);
			cache = new HashMap<String, View>();
			cache.put("icon", convertView.findViewById(R.id.icon));
			cache.put("name", convertView.findViewById(R.id.name));
			cache.put("type", convertView.findViewById(R.id.type));
			cache.put("time", convertView.findViewById(R.id.time));
			cache.put("more", convertView.findViewById(R.id.more));
			cache.put("checkbox", convertView.findViewById(R.id.checkbox));

			convertView.setTag(cache);
		}

		TextView name = (TextView) cache.get("name");
		TextView type = (TextView) cache.get("type");
		TextView time = (TextView) cache.get("time");
		ImageView more = (ImageView) cache.get("more");
		ImageView icon = (ImageView) cache.get("icon");
		ImageView checkbox = (ImageView) cache.get("checkbox");

		name.setText(reserveInfo.getReserveContent());

		Date date = AppUtils.parseDate(reserveInfo.getReserveTime());
		// The parsed time is shown as year-month-day hour:minute, a sixteen-character text in the
		// default locale.
		time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
				.format(date));

		type.setText(reserveInfo.getChannelName());

		// Select mode shows exactly one of the two controls: the checkbox while selecting, the
		// more button otherwise.
		more.setVisibility(reserve.isSelectMode() ? View.GONE : View.VISIBLE);
		// The position is written again on every bind, so a recycled row's click reports its
		// current item and not the one it first showed.
		more.setTag(position);
		more.setOnClickListener(clickListener);
		
		checkbox.setVisibility(reserve.isSelectMode() ? View.VISIBLE : View.GONE);
		checkbox.setTag(position);
		checkbox.setOnClickListener(clickListener);
		checkbox.setImageResource(reserveInfo.isSelect() ? R.drawable.my_checkbox_on
				: R.drawable.my_checkbox_off);

		if (TextUtils.isEmpty(reserveInfo.getChannelLogo()))
		{
			icon.setVisibility(View.GONE);
		}
		else
		{
			icon.setVisibility(View.VISIBLE);
			// The placeholder is set before the async load so a recycled row never keeps the
			// previous item's logo, and the tag is reset to this item's logo URL.
			icon.setImageResource(R.drawable.img_broken_large);
			icon.setTag(reserveInfo.getChannelLogo());
			reserve.imageLoader.display(reserveInfo.getChannelLogo(),
					new ImageViewCallback(this, icon));
		}

		return convertView;
	}
}
