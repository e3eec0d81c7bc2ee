/*
 * Lists keyword suggestions as plain single-line text rows, reusing any row view the list hands
 * back.
 */
package com.ng.activity.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

import org.ql.util.BaseListAdapter;

/**
 * The keyword list: hot words or voice results, one name a row.
 */
final class SectionContentAdapter extends BaseListAdapter<SectionContent> {
	final SearchActivity activity;

	SectionContentAdapter(Context context, SearchActivity activity, List<SectionContent> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The platform's simple_list_item_1 layout has a TextView as its root, which is why the
		// cast below holds; rows are inflated with the activity as context.
		if (convertView == null)
			convertView = View.inflate(activity, android.R.layout.simple_list_item_1, null);
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}
}
