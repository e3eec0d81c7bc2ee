/*
 * Requests the rounds of one league and season, sending both as map parameters.
 * GameRoundListCallback then delivers the rounds with a flag for a non-empty reply.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.GameRound;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.util.http.HttpRequest;
import smc.ng.request.PortalQueryRequest;

public final class GameRoundApi {

	/**
	 * 获取联赛的轮次列表。
	 */
	public static void getGameRounds(Context c, int leagueId, String season,
			AsyncCallback<Boolean, List<GameRound>> callback) {
		HttpRequest request = new PortalQueryRequest(c);
		request.setName("比赛轮次列表" + "_" + leagueId);
		request.setUrl(AppUtils
				.buildApiUrl("/pms-service/game/game_round_list"));

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("leagueId", leagueId);
		// Unlike the optional filters in LeagueGameApi, both values are always added to the map.
		params.put("season", season);
		request.setParams(params);
		request.execute(new GameRoundListCallback(callback));
	}
}
