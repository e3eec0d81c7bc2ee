/*
 * Gson type token for List<SectionInfo>. The subclass keeps the generic argument at runtime, and
 * parent holds the SectionContentListCallback that built it.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.List;

final class SectionInfoListType extends TypeToken<List<SectionInfo>> {

	final SectionContentListCallback parent;

	SectionInfoListType(SectionContentListCallback callback) {
		this.parent = callback;
	}
}
