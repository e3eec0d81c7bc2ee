/*
 * Subclassing Gson's TypeToken captures the generic type List<SectionContent>, so Gson can
 * deserialize a JSON array into that list type.
 */
package com.ng.activity.section;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

final class SectionContentListToken extends TypeToken<List<SectionContent>> {

	SectionContentListToken(SectionFragment sectionFragment) {
		fragment = sectionFragment;
	}
	final SectionFragment fragment;
}
