/*
 * Gson type token for List<SectionContent>. The subclass keeps the generic argument available at
 * runtime, and parent holds the callback it was made for.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

final class SectionContentListType extends TypeToken<List<SectionContent>> {

	final NotificationCallback parent;

	SectionContentListType(NotificationCallback callback) {
		this.parent = callback;
	}
}
