/*
 * Gson type token that SearchResponseHandler uses to parse a tab's results as a PojoVideoInfo list
 * when its content type is "1".
 */
package com.ng.activity.search;

import com.google.gson.reflect.TypeToken;
import com.ng.activity.search.pojo.PojoVideoInfo;

import java.util.List;

final class VideoInfoListType  extends TypeToken<List<PojoVideoInfo>> {
	final SearchTab tab;
	
	VideoInfoListType(final SearchTab tab) {
		this.tab = tab;
	}
}
