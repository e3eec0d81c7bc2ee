/*
 * Reports the outcome of a follow request in a toast, then re-reads every game's follow status and
 * redraws the adapter.
 */
package com.ng.activity.league;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;

final class FollowResultCallback extends AsyncCallback {
	final FollowClickListener parent;
	FollowResultCallback(FollowClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onResult(Object result1, Object result2) {
		// result1 must be a ResultInfo, or the cast throws.
		ResultInfo info = (ResultInfo) result1;
		if (info.isSuccess()) {
			ToastUtil.show(this.parent.adapter.context, "已加关注！");
		} else {
			// Falls back to a generic failure text when the server gives no message.
			ToastUtil.show(this.parent.adapter.context, info.getMsg() == null ? "操作失败！" : info.getMsg());
		}

		GameGroupAdapter.refreshFollowStatus(this.parent.adapter);
		this.parent.adapter.notifyDataSetChanged();
	}
}
