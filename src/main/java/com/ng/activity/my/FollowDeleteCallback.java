/*
 * Completes an unfollow request by removing dialog 1. On success it shows a fixed toast, reloads
 * follows with loadFollows(false) and redraws. On failure it shows the result's message, or a
 * fixed failure text if that message is empty, and leaves the list as it was.
 */
package com.ng.activity.my;

import android.text.TextUtils;

import com.jalnefen.pms.core.pojo.ResultInfo;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class FollowDeleteCallback extends AsyncCallback {

	final FollowDeleteListener holder;

	FollowDeleteCallback(FollowDeleteListener v) {
		holder = v;
	}

	@Override
	public final void onResult(Object obj, Object obj1) {
		ResultInfo resultinfo = (ResultInfo) obj;
		holder.fragment.getActivity().removeDialog(1);
		if (resultinfo.isSuccess()) {
			ToastUtil.show(holder.fragment.getActivity(), "\u5220\u9664\u6210\u529F");
			holder.fragment.loadFollows(false);
			holder.fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(holder.fragment.getActivity(),
					TextUtils.isEmpty(resultinfo.getMsg()) ? "\u5220\u9664\u5931\u8D25"
							: resultinfo.getMsg());
		}
	}

}
