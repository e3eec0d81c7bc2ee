/*
 * Fills the topic header once the topic detail request returns successfully, then starts loading
 * the first page of posts. The received topic becomes the activity's shared topicInfo, which later
 * list loads, filters and shares all read.
 */
package com.ng.activity.bbs;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.WeiboTopicInfo;

import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class TopicInfoCallback extends AsyncCallback {
	final BbsActivity activity;

	TopicInfoCallback(BbsActivity bbsActivity) {
		activity = bbsActivity;
	}

	@Override
	public final void onResult(Object success, Object data) {
		Boolean result = (Boolean) success;
		WeiboTopicInfo topicInfo = (WeiboTopicInfo) data;
		if (result) {
			activity.topicInfo = topicInfo;
			// Filters start cleared, so the first list load is unfiltered until FilterCallback
			// sets one.
			activity.topicInfo.setKeywords(null);
			activity.topicInfo.setTags(null);
			activity.topicInfo.setArea(null);
			activity.descriptionView
					.setText(activity.topicInfo.getDescription() == null ? ""
							: activity.topicInfo.getDescription());
			// The full line count is taken before the two-line limit below is applied;
			// toggleDescription uses it as the expanded height.
			activity.descriptionLines = activity.descriptionView.getLineCount();
			activity.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
			Logger.log("", activity.descriptionLines + "");
			// With two lines or fewer there is nothing to expand, so the arrow is hidden.
			if (activity.descriptionLines <= 2) {
				activity.expandButton.setVisibility(View.GONE);
			}
			activity.descriptionView.setMaxLines(2);
			activity.joinCountView.setText(activity.topicInfo.getJoinCount()
					+ "");
			String title = activity.topicInfo.getTopicName();
			if (title != null) {
				((TextView) activity.findViewById(R.id.tv_title))
						.setText(title);
			}
			activity.imageLoader.load(activity.topicInfo.getPicPath(),
					new TopicImageCallback(this));

			// Filter options are loaded only when the topic has a non-empty secondary query;
			// otherwise the type button is left untouched.
			if (activity.topicInfo.getSecondQuery() != null && !""
					.equals(activity.topicInfo.getSecondQuery())) {
				activity.typeButton.setVisibility(View.VISIBLE);
				activity.filterPopup.loadFilters(activity.topicInfo
						.getSecondQuery());
			}
			// Called with 0 directly; the activity's pageIndex is not changed here.
			activity.loadWeiboList(0);
		}
	}

}
