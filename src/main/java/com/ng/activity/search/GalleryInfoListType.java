/*
 * Gson type token that SearchResponseHandler uses to parse a tab's results as a PojoGalleryInfo
 * list when its content type is "6".
 */
package com.ng.activity.search;

import com.google.gson.reflect.TypeToken;
import com.ng.activity.search.pojo.PojoGalleryInfo;

import java.util.List;

final class GalleryInfoListType  extends TypeToken<List<PojoGalleryInfo>> {
	final SearchTab tab;
	
	GalleryInfoListType(final SearchTab tab) {
		this.tab = tab;
	}
}
