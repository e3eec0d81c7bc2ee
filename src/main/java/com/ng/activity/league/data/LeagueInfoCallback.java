package com.ng.activity.league.data;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.LeagueInfo;

import org.ql.utils.http.RequestCallback;
import org.ql.utils.http.Response;

/**
 * 根据联赛Id获取相应的联赛信息
 */
final class LeagueInfoCallback implements RequestCallback {
	final LeagueDataActivity activity;
	LeagueInfoCallback(LeagueDataActivity leagueDataActivity) {
		this.activity=leagueDataActivity;
	}

	@Override
	public final void onDataLoaded(Response dataSource) {
		if(dataSource.getResult()!=null){
			LeagueInfo leagueData=AppUtils.getGson().fromJson(dataSource.getBody(),LeagueInfo.class);
			if(leagueData!=null){
				this.activity.titleView.setText(leagueData.getShortName());
			}
		}
	}
}
