/*
 * Handles the league detail reply for LeagueDataActivity: when the response has a result, the body
 * is parsed as a LeagueInfo and its short name becomes the activity's title text. A null result or
 * a null parse leaves the title unchanged.
 */
package com.ng.activity.league.data;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.LeagueInfo;

import org.ql.util.http.HttpResponseCallback;
import org.ql.util.http.HttpResponse2;

/**
 * 根据联赛Id获取相应的联赛信息
 */
final class LeagueInfoCallback implements HttpResponseCallback {
	final LeagueDataActivity activity;
	LeagueInfoCallback(LeagueDataActivity leagueDataActivity) {
		this.activity=leagueDataActivity;
	}

	@Override
	public final void onResponse(HttpResponse2 dataSource) {
		if(dataSource.getResult()!=null){
			LeagueInfo leagueData=AppUtils.getGson().fromJson(dataSource.getBody(),LeagueInfo.class);
			if(leagueData!=null){
				this.activity.titleView.setText(leagueData.getShortName());
			}
		}
	}
}
