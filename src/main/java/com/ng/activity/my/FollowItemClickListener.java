/*
 * Handles clicks on a follow row's checkbox or more button, both tagged with the row position;
 * other view ids return without redrawing.
 */
package com.ng.activity.my;

import android.view.View;

import com.jalnefen.pms.core.pojo.GameFollow;

import java.util.Iterator;

import smc.ng.dxtv.hq.R;

final class FollowItemClickListener implements View.OnClickListener {
	final FollowAdapter adapter;
	FollowItemClickListener(FollowAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		int i = view.getId();
		int j = ((Integer) view.getTag()).intValue();
		GameFollow gamefollowitem = adapter.getFollow(j);
		switch (i) {
		default:
			return;

		case R.id.checkbox:
			adapter.fragment.setSelectMode(false);
			gamefollowitem.setCheck(!gamefollowitem.isCheck());
			Iterator<GameFollow> iterator = adapter.fragment.follows.iterator();
			// Select mode is cleared first and restored only if the scan finds a checked follow.
			// When none is found, the loop redraws and returns.
			do {
				if (!iterator.hasNext()) {
					adapter.notifyDataSetChanged();
					return;
				}

			} while (!iterator.next().isCheck());
			adapter.fragment.setSelectMode(true);
			break;

		case R.id.more:
			// The more button enters select mode with its own row already checked.
			adapter.fragment.setSelectMode(true);
			gamefollowitem.setCheck(true);
			break;
		}
		adapter.notifyDataSetChanged();
	}
}
