/*
 * Updates the collection button from the ResultInfo returned by a remove-from-collection request.
 */
package com.ng.activity.player;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class RemoveCollectionCallback extends AsyncCallback {

	private final BroadcastActivity activity;

	RemoveCollectionCallback(BroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result, Object param) {
		ResultInfo ri = (ResultInfo) result;
		// The button's tag holds whether the item is collected. Success sets the selector
		// background and false. Failure restores the pressed background and true, and toasts the
		// reply's message, or a default text when that message is null.
		if (ri.isSuccess()) {
			activity.collectionButton
					.setBackgroundResource(R.drawable.btn_collection_selector);
			ToastUtil.show(activity, "已取消收藏");
			activity.collectionButton.setTag(false);
		} else {
			ToastUtil.show(activity, ri.getMsg() == null ? "操作失败" : ri.getMsg());
			activity.collectionButton
					.setBackgroundResource(R.drawable.btn_collection_pressed);
			activity.collectionButton.setTag(true);
		}
	}

}
