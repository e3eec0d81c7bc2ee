/*
 * Updates the collection button from the ResultInfo returned by an add-to-collection request.
 */
package com.ng.activity.player;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class AddCollectionCallback extends AsyncCallback {
	AddCollectionCallback(BroadcastActivity activity) {
		this.activity = activity;
	}

	private final BroadcastActivity activity;

	@Override
	public void onResult(Object result, Object param) {
		ResultInfo ri = (ResultInfo) result;
		// Success marks the button as collected, with the pressed background and tag true. Failure
		// resets it to the selector background and tag false, and the toast shows the reply's
		// message, or a default text when that message is null.
		if (ri.isSuccess()) {
			activity.collectionButton
					.setBackgroundResource(R.drawable.btn_collection_pressed);
			ToastUtil.show(activity, "已加入收藏夹");
			activity.collectionButton.setTag(true);
		} else {
			activity.collectionButton
					.setBackgroundResource(R.drawable.btn_collection_selector);
			ToastUtil.show(activity, ri.getMsg() == null ? "操作失败" : ri.getMsg());
			activity.collectionButton.setTag(false);
		}
	}
}
