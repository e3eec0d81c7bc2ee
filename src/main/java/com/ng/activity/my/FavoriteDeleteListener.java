/*
 * Handles the delete confirmation for favorites. It collects every selected FavoriteInfo, shows
 * dialog 1 and asks FavoriteManager to remove them; FavoriteDeleteCallback later closes the dialog
 * and reloads.
 */
package com.ng.activity.my;

import android.content.DialogInterface;

import com.jalnefen.pms.core.pojo.FavoriteInfo;

import com.ng.account.FavoriteManager;

import java.util.ArrayList;

final class FavoriteDeleteListener implements DialogInterface.OnClickListener {
	final FragmentFavorite fragment;
	
    FavoriteDeleteListener(FragmentFavorite favoritefragment) {
		fragment = favoritefragment;
	}

    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		ArrayList<FavoriteInfo> arraylist = new ArrayList<FavoriteInfo>();
		for (FavoriteInfo favoriteitem : fragment.favorites) {
			if (favoriteitem.isSelect()) {
				arraylist.add(favoriteitem);
			}
		}

		fragment.getActivity().showDialog(1);

		// This call is made even when nothing is selected, passing an empty list.
		FavoriteManager.getInstance().removeFavorites(fragment.getActivity(), arraylist, new FavoriteDeleteCallback(this));
	}
}
