/*
 * Gson type token for List<SectionInfo>, which SubsectionListCallback uses to parse the subsection
 * list.
 */
package com.ng.activity.home.tv;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.List;

final class SectionInfoListType extends TypeToken<List<SectionInfo>> {
	final SubsectionListCallback subsectionCallback;

	SectionInfoListType(SubsectionListCallback subsectionListCallback) {
		subsectionCallback = subsectionListCallback;
	}

}
