/*
 * Gson type token that SearchResponseHandler uses to parse a tab's results as a PojoAlbumInfo list
 * when its content type is "2".
 */
package com.ng.activity.search;

import com.google.gson.reflect.TypeToken;
import com.ng.activity.search.pojo.PojoAlbumInfo;

import java.util.List;

final class AlbumInfoListType  extends TypeToken<List<PojoAlbumInfo>> {
	final SearchTab tab;
	
	AlbumInfoListType(final SearchTab tab) {
		this.tab = tab;
	}
}
