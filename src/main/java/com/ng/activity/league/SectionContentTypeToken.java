/*
 * Carries the generic type List<SectionContent> so Gson can parse a JSON array into that list.
 */
package com.ng.activity.league;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

final class SectionContentTypeToken extends
		TypeToken<List<SectionContent>> {
	final LeagueNewsActivity activity;
	SectionContentTypeToken(LeagueNewsActivity activity) {
		this.activity = activity;
	}
}
