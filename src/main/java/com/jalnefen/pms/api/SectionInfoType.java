/*
 * Gson type token for SectionInfo; parent refers to the SectionInfoCallback that created it.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionInfo;

final class SectionInfoType extends TypeToken<SectionInfo> {

	final SectionInfoCallback parent;

	SectionInfoType(SectionInfoCallback callback) {
		this.parent = callback;
	}
}
