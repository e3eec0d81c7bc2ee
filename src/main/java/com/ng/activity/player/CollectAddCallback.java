/*
 * Applies the result of an add-to-favourites request. On success the collect button gets the
 * pressed background, a confirmation toast and a true tag. On failure it keeps the selector
 * background, shows the server message or a generic failure text, and is tagged false.
 */
package com.ng.activity.player;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class CollectAddCallback extends AsyncCallback {
	final VideoPlayerActivity activity;

	CollectAddCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResult(Object data, Object obj) {
		ResultInfo resultinfo = (ResultInfo) data;
		if (resultinfo.isSuccess()) {
			activity.collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
			ToastUtil.show(activity, "已加入收藏夹");
			activity.collectButton.setTag(Boolean.valueOf(true));
		} else {
			activity.collectButton
					.setBackgroundResource(R.drawable.btn_collection_selector);
			ToastUtil.show(activity,
					resultinfo.getMsg() == null ? "操作失败" : resultinfo.getMsg());
			activity.collectButton.setTag(Boolean.valueOf(false));
		}
	}
}
