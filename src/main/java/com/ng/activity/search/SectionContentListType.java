/*
 * Fallback Gson list type for PojoSectionContent, used when a tab's content type code is not "1"
 * through "7".
 */
package com.ng.activity.search;

import com.google.gson.reflect.TypeToken;
import com.ng.activity.search.pojo.PojoSectionContent;

import java.util.List;

final class SectionContentListType extends TypeToken<List<PojoSectionContent>> {
	final SearchTab tab;
	
	SectionContentListType(final SearchTab tab) {
		this.tab = tab;
	}
}
