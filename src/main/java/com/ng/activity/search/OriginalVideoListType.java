/*
 * Gson type token that SearchResponseHandler uses to parse a tab's results as a PojoOriginalVideo
 * list when its content type is "7".
 */
package com.ng.activity.search;

import com.google.gson.reflect.TypeToken;
import com.ng.activity.search.pojo.PojoOriginalVideo;

import java.util.List;

final class OriginalVideoListType  extends TypeToken<List<PojoOriginalVideo>> {
	final SearchTab tab;
	
	OriginalVideoListType(final SearchTab tab) {
		this.tab = tab;
	}
}
