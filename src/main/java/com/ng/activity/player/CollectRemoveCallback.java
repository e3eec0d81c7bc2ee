/*
 * Applies the result of a remove-from-favourites request, the mirror of the add callback. Success
 * sets the selector background, a toast and a false tag. Failure shows the server message or a
 * generic failure text, then restores the pressed background and a true tag.
 */
package com.ng.activity.player;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class CollectRemoveCallback extends AsyncCallback {
	final VideoPlayerActivity activity;

	CollectRemoveCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResult(Object data, Object obj) {
		ResultInfo resultinfo = (ResultInfo) data;
		if (resultinfo.isSuccess()) {
			activity.collectButton
					.setBackgroundResource(R.drawable.btn_collection_selector);
			ToastUtil.show(activity, "已取消收藏");
			activity.collectButton.setTag(Boolean.valueOf(false));
		} else {
			ToastUtil.show(activity, resultinfo.getMsg() == null ? "操作失败" : resultinfo.getMsg());
			activity.collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
			activity.collectButton.setTag(Boolean.valueOf(true));
		}
	}
}
