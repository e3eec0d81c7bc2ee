/*
 * Supplies a list of fixed sort options to an AdapterView, showing each option's label and marking
 * one row as selected with an icon. The static options table drives getCount, getItem and getView,
 * and the selected index decides which row shows the icon. setSelected does not notify observers,
 * so rows already drawn keep their old icon until the list redraws them.
 */
package com.ng.activity.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import smc.ng.dxtv.hq.R;

public final class ClarityAdapter extends BaseAdapter {

	// Each option holds its label and its code.
	public static String[][] options = new String[][] { { "最新", "1" }, { "最热", "2" },
			{ "好评", "3" }, };
	/**
	 * Index of the row that shows the check icon; it starts at the first option. A value outside
	 * the table's range leaves every icon hidden.
	 */
	private int selected = 0;
	private Context context;
	private LayoutInflater inflater;

	public ClarityAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setSelected(int position) {
		this.selected = position;
	}

	@Override
	public int getCount() {
		return options.length;
	}

	@Override
	public Object getItem(int position) {
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id because the static table never reorders.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_clarity_list, parent,
					false);
			holder = new ViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.tv_name);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_selected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only column 0, the label, is displayed; callers reach the code in column 1 through
		// getItem.
		holder.title.setText(options[position][0]);
		if (selected == position) {
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or
			// not a row is selected.
			holder.icon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
