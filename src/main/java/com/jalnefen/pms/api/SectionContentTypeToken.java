/*
 * Captures the SectionContent type for Gson via a TypeToken subclass; owner holds the
 * SectionContentCallback given to the constructor.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionContent;

final class SectionContentTypeToken extends TypeToken<SectionContent> {
	final SectionContentCallback owner;

	SectionContentTypeToken(SectionContentCallback owner) {
		super();
		this.owner = owner;
	}
}
