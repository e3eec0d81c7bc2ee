/*
 * Handles clicks on a favorite row's checkbox or more button, both tagged with the row position;
 * other view ids return without redrawing.
 */
package com.ng.activity.my;

import android.view.View;

import com.jalnefen.pms.core.pojo.FavoriteInfo;

import java.util.Iterator;

import smc.ng.dxtv.hq.R;

final class FavoriteItemClickListener implements View.OnClickListener {
	final FavoriteAdapter adapter;
	FavoriteItemClickListener(FavoriteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		int i = ((Integer) view.getTag()).intValue();
		FavoriteInfo favoriteitem = adapter.getFavorite(i);
		switch (view.getId()) {
		default:
			return;

		case R.id.checkbox:
			adapter.fragment.setSelectMode(false);
			favoriteitem.setSelect(!favoriteitem.isSelect());
			Iterator<FavoriteInfo> iterator = adapter.fragment.favorites.iterator();
			// Select mode is cleared first and restored only if the scan finds a selected
			// favorite. When none is found, the loop redraws and returns.
			do {
				if (!iterator.hasNext()) {
					adapter.notifyDataSetChanged();
					return;
				}

			} while (!iterator.next().isSelect());
			adapter.fragment.setSelectMode(true);
			break;

		case R.id.more:
			// The more button enters select mode with its own row already selected.
			adapter.fragment.setSelectMode(true);
			favoriteitem.setSelect(true);
			break;
		}
		adapter.notifyDataSetChanged();
	}
}
