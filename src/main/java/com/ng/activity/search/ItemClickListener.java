package com.ng.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.jalnefen.pms.core.pojo.SectionContent;

/**
 * A tapped hot word or voice result becomes the keyword and is searched.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	ItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SectionContent content = (SectionContent) parent.getItemAtPosition(position);
		if (content != null) {
			activity.searchInput.setText(content.getName());
			activity.search(content.getName());
		}
	}
}
