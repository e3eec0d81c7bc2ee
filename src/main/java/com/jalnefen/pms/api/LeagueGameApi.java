/*
 * Queries a league's games, with round, team item and team as optional filters. LeagueGameCallback
 * then decodes the results field of the reply into DateGoundGame items.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.DateGoundGame;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.util.http.HttpRequest;
import smc.ng.request.PortalQueryRequest;

public final class LeagueGameApi {

	/**
	 * 获取某联赛的比赛列表。
	 */
	public static void getLeagueGames(Context c, Integer leagueId, String gameRound,
			Integer teamItemId, Integer teamId,
			AsyncCallback<Boolean, List<DateGoundGame>> callback) {
		HttpRequest request = new PortalQueryRequest(c);
		request.setName("联赛比赛列表");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/game/game_league_list"));

		Map<String, Object> params = new HashMap<String, Object>();
		// leagueId is added unconditionally, while each filter below is sent only when non-null,
		// so passing null leaves that parameter out.
		params.put("leagueId", leagueId);
		if (teamItemId != null) {
			// The teamItemId argument is sent under the key itemId.
			params.put("itemId", teamItemId);
		}
		if (gameRound != null) {
			params.put("gameRound", gameRound);
		}
		if (teamId != null) {
			params.put("teamId", teamId);
		}
		params.put("portalId", 54);
		request.setParams(params);
		request.execute(new LeagueGameCallback(callback));
	}

}
