/*
 * Handles the delete confirmation for follows. It collects the game ids of checked items as
 * strings and, only when at least one is checked, shows dialog 1. It then sends the ids to
 * FollowDao.unfollow for the current user, with FollowDeleteCallback closing the dialog.
 */
package com.ng.activity.my;

import android.content.DialogInterface;

import com.jalnefen.pms.core.pojo.GameFollow;

import com.ng.account.AccountManager;
import com.ng.account.FollowDao;

import java.util.ArrayList;

final class FollowDeleteListener implements DialogInterface.OnClickListener {
	final FragmentFollow fragment;
	
	FollowDeleteListener(FragmentFollow fragmentfollow) {
		fragment = fragmentfollow;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		ArrayList<String> arraylist = new ArrayList<String>();
		for (int j = 0; j < fragment.follows.size(); j++) {
			GameFollow gamefollowitem = fragment.follows.get(j);
			if (gamefollowitem.isCheck()) {
				arraylist.add((new StringBuilder())
						.append(gamefollowitem.getGameId()).toString());
			}
		}

		if (arraylist.size() > 0) {
			// The current user is read only once something is checked, so an empty selection makes
			// no account lookup or request.
			int k = AccountManager.getInstance().getCurrentUser()
					.getId();

			fragment.getActivity().showDialog(1);
			FollowDao.getInstance().unfollow(fragment.getActivity(), k,
					arraylist, new FollowDeleteCallback(this));
		}
	}
}
