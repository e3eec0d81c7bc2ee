/*
 * Receives the loaded favorites as the second result argument and stops the list's refresh
 * indicator. It then replaces the fragment's favorites contents in place, keeping the same list
 * object that the adapter reads, before calling updateView.
 */
package com.ng.activity.my;

import java.util.List;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.FavoriteInfo;

final class FavoriteLoadCallback extends AsyncCallback {
	final FragmentFavorite fragment;
	
	FavoriteLoadCallback(FragmentFavorite favoritefragment) {
		fragment = favoritefragment;
	}

	@Override
	public final void onResult(Object obj, Object obj1) {
		List<FavoriteInfo> favorites = (List<FavoriteInfo>) obj1;

		fragment.listView.stopRefresh();
		fragment.favorites.clear();
		fragment.favorites.addAll(favorites);
		fragment.updateView();
	}
}
