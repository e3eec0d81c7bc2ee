/*
 * Captures the List of DateGoundGame type for Gson through a TypeToken subclass; owner keeps the
 * LeagueGameCallback passed in.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.DateGoundGame;

import java.util.List;

final class LeagueGameListTypeToken extends TypeToken<List<DateGoundGame>> {

	final LeagueGameCallback owner;

	LeagueGameListTypeToken(LeagueGameCallback owner) {
		super();
		this.owner = owner;
	}
}
