/*
 * Merges one batch of posts from the topic list request into the activity and updates the list's
 * refresh and load-more state.
 */
package com.ng.activity.bbs;

import android.view.View;

import com.ng.ui.AsyncCallback;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

final class WeiboListCallback extends AsyncCallback {
	private final BbsActivity activity;

	WeiboListCallback(BbsActivity bbsActivity) {
		activity = bbsActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Object result, Object data) {
		Integer totalCount = (Integer) result;
		List<WeiboInfo> list = (List<WeiboInfo>) data;
		// A total of zero or less means no posts came back.
		if (totalCount > 0) {
			activity.totalCount = totalCount;
			activity.countView.setText(totalCount + "");
			// Page 0 (first load, refresh or filter change) replaces the list; later pages append
			// to it.
			if (activity.pageIndex == 0) {
				activity.weiboList = list;

			} else {
				activity.weiboList.addAll(list);
			}
			if (activity.weiboList == null || activity.weiboList.size() <= 0) {
			} else {
				activity.adapter.setData(activity.weiboList,
						activity.topicInfo.getTopicName());
				activity.adapter.notifyDataSetChanged();
			}
			// Load-more stays on while fewer posts are held than the server total, for example 18
			// of 40.
			if (activity.totalCount > activity.weiboList.size()) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
		} else if (activity.pageIndex > 0) {
			activity.pageIndex--;
		}
		// Runs for every result, with or without posts, so the pull indicators and the loading
		// mask are always taken down.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime(AppUtils.formatNow());
		activity.loadingMask.setVisibility(View.GONE);
	}
}
