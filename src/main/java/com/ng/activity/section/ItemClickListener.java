package com.ng.activity.section;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener
	implements AdapterView.OnItemClickListener
{
	final SectionActivity activity;

	ItemClickListener(SectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
	{
		// The row id, not the position, indexes ClarityAdapter.options. Column 1 holds a 1-based
		// number, e.g. "2" gives selected index 1 and ranking mode 2. Non-numeric text throws
		// NumberFormatException.
		int index = Integer.parseInt(ClarityAdapter.options[(int)id][1]) - 1;
		activity.sortAdapter.setSelected(index);
		activity.currentSection.setRankingMode(index + 1);
		activity.showSort(activity.currentSection);
		activity.sortPopup.dismiss();
        activity.refreshPage();
	}
}
