/*
 * Receives the fetched reserve list in data and ignores err. It replaces the fragment's reserves
 * in place and redraws through refreshView, which also stops the refresh and load-more indicators.
 */
package com.ng.activity.my;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ReserveInfo;

import java.util.List;

final class ReserveLoadCallback extends AsyncCallback {
	final FragmentReserve fragment;
	
	ReserveLoadCallback(FragmentReserve context) {
		fragment = context;
	}
	
	@Override
	public final void onResult(Object err, Object data) {
		@SuppressWarnings("unchecked")
		List<ReserveInfo> reserveList = (List<ReserveInfo>) data;
		fragment.listView.stopRefresh();
		fragment.reserves.clear();
		fragment.reserves.addAll(reserveList);
		fragment.refreshView();
	}
}
