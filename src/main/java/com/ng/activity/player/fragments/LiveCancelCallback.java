/*
 * Handles the reply to cancelling a program reservation. obj must be a ResultInfo, whose success
 * flag picks a success toast or the server message, with a generic failure text when that message
 * is null.
 */
package com.ng.activity.player.fragments;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;

/** 取消预约回调 */
final class LiveCancelCallback extends AsyncCallback {
	final LiveFragment liveFragment;
	
	LiveCancelCallback(LiveFragment fragment){
		liveFragment = fragment;
	}
	
	@Override
	public void onResult(final Object obj, final Object data) {
		ResultInfo result = (ResultInfo) obj;
		if (result.isSuccess()) {
			ToastUtil.show(liveFragment.getActivity(),
					"取消预约成功！");
		} else {
			ToastUtil.show(liveFragment.getActivity(), result.getMsg() == null ? "操作失败！"
					: result.getMsg());
		}
		// The program list is redrawn whatever the outcome, so its reservation labels are
		// evaluated again.
		liveFragment.programAdapter.notifyDataSetChanged();
	}
}
