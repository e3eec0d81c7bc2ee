/*
 * Rebuilds the activity's row of buttons when an async load returns. The returned list replaces
 * buttonItems and feeds buttonAdapter, and each adapter view is added to buttonContainer with the
 * shared click listener and its item as tag.
 */
package com.ng.activity.home;

import android.view.View;
import android.widget.Button;

import com.ng.ui.AsyncCallback;

import java.util.List;

import smc.ng.dxtv.hq.R;

final class RecommendButtonsCallback extends AsyncCallback {
	final RecommendActivity activity;

	RecommendButtonsCallback(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object success, Object data) {
		List list = (List) data;
		activity.buttonItems.clear();
		activity.buttonItems.addAll(list);
		// An empty result returns here with the old button views still shown, although buttonItems
		// has already been cleared.
		if ((activity.buttonItems == null) || (activity.buttonItems.size() == 0))
			return;
		activity.buttonAdapter.setContents(activity.buttonItems);
		activity.buttonAdapter.notifyDataSetChanged();
		if (activity.buttonContainer.getChildCount() > 0)
			activity.buttonContainer.removeAllViews();
		for (int i = 0; i < activity.buttonAdapter.getCount(); i++) {
			// Passing null makes the adapter inflate a fresh view for each item.
			View itemView = activity.buttonAdapter.getView(i, null, activity.buttonContainer);
			activity.buttonContainer.addView(itemView);
			Button button = (Button) itemView.findViewById(R.id.btn_bg);
			button.setOnClickListener(activity.buttonClickListener);
			button.setTag(activity.buttonItems.get(i));
		}
	}
}
