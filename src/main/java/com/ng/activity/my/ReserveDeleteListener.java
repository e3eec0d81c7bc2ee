/*
 * On confirming the delete dialog, collects the ids of all selected reserves as strings, shows
 * dialog 1 while the request runs and asks ReserveRepository to delete them, with
 * ReserveDeleteCallback handling the reply. With nothing selected the request still goes out with
 * an empty array.
 */
package com.ng.activity.my;

import android.content.DialogInterface;

import com.ng.account.ReserveRepository;
import com.jalnefen.pms.core.pojo.ReserveInfo;

import java.util.Vector;

final class ReserveDeleteListener implements DialogInterface.OnClickListener {
	final FragmentReserve fragment;

	ReserveDeleteListener(FragmentReserve context) {
		fragment = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Vector<String> vector = new Vector<String>();
		for (ReserveInfo reserve : fragment.reserves) {
			if (reserve.isSelect()) {
				vector.addElement("" + reserve.getId());
			}
		}
		String[] ids = new String[vector.size()];
		vector.copyInto(ids);
		vector.removeAllElements();
		fragment.getActivity().showDialog(1);
		ReserveRepository.getInstance().deleteReserveIds(fragment.getActivity(), ids, new ReserveDeleteCallback(this));
	}
}
