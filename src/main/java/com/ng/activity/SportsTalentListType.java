/*
 * Gson type token for List<SportsTalent>, used by SportManActivity.onResponse to parse the results
 * array.
 */
package com.ng.activity;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SportsTalent;

import java.util.List;

final class SportsTalentListType extends TypeToken<List<SportsTalent>>
{

	SportsTalentListType(SportManActivity activity) {
		this.activity = activity;
	}
	final SportManActivity activity;
}
