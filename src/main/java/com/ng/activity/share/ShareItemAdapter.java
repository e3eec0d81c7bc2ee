/*
 * List adapter that draws each ShareItem as an icon plus a label and makes the item itself the
 * click listener of both views, so tapping either one runs that item's action.
 */
package com.ng.activity.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import smc.ng.dxtv.hq.R;

/** 应用列表适配器 */
public final class ShareItemAdapter extends BaseAdapter {

	Context context;
	List<ShareItem> items;
	
	public ShareItemAdapter(Context context, List<ShareItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Item ids are just list positions, so they do not follow an item if the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShareItem item = items.get(position);
		HashMap<String, View> tag;
		// A recycled row is reused only when it carries the HashMap tag built below. A missing
		// view or tag inflates a fresh row and caches its logo and name views under those keys, so
		// later calls skip findViewById.
		if(convertView == null || (tag = (HashMap<String, View>) convertView.getTag()) == null) {
			convertView = View.inflate(context, R.layout.item_share_app, null);
			tag = new HashMap<String, View>();
			tag.put("logo", convertView.findViewById(R.id.share_app_logo));
			tag.put("name", convertView.findViewById(R.id.share_app_name));
			convertView.setTag(tag);
		}
		ImageView imageView = (ImageView) tag.get("logo");
		imageView.setImageResource(item.getIconRes());
		TextView textView = (TextView) tag.get("name");
		textView.setText(item.getLabel());
		
		imageView.setOnClickListener(item);
		textView.setOnClickListener(item);
		
		return convertView;
	}
}
