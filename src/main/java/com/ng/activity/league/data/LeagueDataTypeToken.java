/*
 * Gives Gson the full generic type List<LeagueData> so the activity's list reply parses into typed
 * objects. The activity reference is only stored.
 */
package com.ng.activity.league.data;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.LeagueData;

import java.util.List;

/**
 * 更新TOKEN(从json尔成list集合)
 */
final class LeagueDataTypeToken extends TypeToken<List<LeagueData>> {
	final LeagueDataActivity activity;
	LeagueDataTypeToken(LeagueDataActivity leagueDataActivity) {
		this.activity=leagueDataActivity;
	}
}
