/*
 * Handles the league info HTTP response. The body is parsed into a LeagueInfo stored on the
 * activity. On success it normalizes the keywords and starts loading content for the current
 * section.
 */
package com.ng.activity.league;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.LeagueInfo;

import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class LeagueInfoCallback implements HttpResponseCallback {
	final LeagueNewsActivity activity;
	LeagueInfoCallback(LeagueNewsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(HttpResponse2 response) {
		// When there is no response, nothing happens and no message is shown.
		if (response.getResponse() != null) {
			this.activity.leagueInfo = AppUtils.getGson().fromJson(response.getBody(), LeagueInfo.class);
			// A body that Gson parses to null shows a load-failure toast, and no content is
			// requested.
			if (this.activity.leagueInfo == null) {
				ToastUtil.show(this.activity, "联赛数据加载失败！");
			} else {
				this.activity.keywords = AppUtils.normalizeSeparators(this.activity.leagueInfo.getKeywords());
				// Keywords are set before this call, so content loading sees them.
				this.activity.loadContents(this.activity.sectionId, 0);
			}
		}
	}
}
