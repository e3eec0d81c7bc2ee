/*
 * Reports the outcome of saving a reservation as a toast. It then reloads the current user's
 * reservation list, whose callback redraws the program list to show the new state.
 */
package com.ng.activity.player.fragments;

import android.support.v4.app.FragmentActivity;

import com.ng.account.ReserveRepository;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;

final class LiveReserveCallback extends AsyncCallback {
	
	final LiveFragment fragment;
	
	LiveReserveCallback(LiveFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onResult(Object response, Object extra) {
		FragmentActivity activity;
		// On failure, the server's message replaces this default only when it is non-null; on
		// success the fixed success text is always shown.
		String message = "操作失败！";
		ResultInfo result = (ResultInfo) response;
		if(result.isSuccess()) {
			activity = fragment.getActivity();
			message = "预约成功！";
		} else {
			activity = fragment.getActivity();
			if(result.getMsg() != null) {
				message = result.getMsg();
			}
		}
		ToastUtil.show(activity, message);
		
		// reload the reservation list so the program list shows the new state
		ReserveRepository repository = ReserveRepository.getInstance();
		if(repository != null && this.fragment.currentUser != null) {
			repository.fetchReserveList(this.fragment.getActivity(),
							this.fragment.currentUser.getId(), 
							new LiveReserveRefreshCallback(this));
		}
	}
}
