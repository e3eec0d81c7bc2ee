/*
 * Receives the league_detail response requested in LeagueGameActivity.onCreate. On success it
 * stores the parsed LeagueInfo, shows the filter button only when the league has second-query
 * JSON, feeds that JSON to the filter popup, sets the title and starts the round request. On
 * failure it shows a load-failed toast and hides the loading mask.
 */
package com.ng.activity.league;

import android.view.View;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.LeagueInfo;

import org.ql.util.StringUtils;
import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import smc.ng.dxtv.hq.R;

final class LeagueDetailCallback implements HttpResponseCallback {
	final LeagueGameActivity activity;

	LeagueDetailCallback(LeagueGameActivity a) {
		activity = a;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (response.getContent() != null) {
			activity.leagueInfo = AppUtils.getGson().fromJson(
					response.getBody(),
					LeagueInfo.class);
			// A body that Gson parses to null counts as a failure, just like a missing response.
			if(activity.leagueInfo==null){
				ToastUtil.show(activity, "数据加载失败！");
				activity.findViewById(R.id.mask_loadding).setVisibility(View.GONE);
			}else{
				if(StringUtils.isEmpty(activity.leagueInfo.getSecondQuery())){
					// INVISIBLE keeps the button's space in the layout.
					activity.rightButton.setVisibility(View.INVISIBLE);
				}else{
					activity.rightButton.setVisibility(View.VISIBLE);
				}
				// setData runs even for an empty query; FilterPopup.show then decides whether
				// anything opens.
				activity.filterPopup.setData(activity.leagueInfo.getSecondQuery());
				activity.titleView.setText(activity.leagueInfo.getShortName());
				// Must follow the assignment above, since loadGameRounds reads the season from
				// leagueInfo.
				activity.loadGameRounds();
			}
		}else{
			ToastUtil.show(activity, "数据加载失败！");
			activity.findViewById(R.id.mask_loadding).setVisibility(View.GONE);
		}
	}
}
