/*
 * Gson type token that SearchResponseHandler uses to parse a tab's results as a PojoArticleInfo
 * list when its content type is "5".
 */
package com.ng.activity.search;

import com.google.gson.reflect.TypeToken;
import com.ng.activity.search.pojo.PojoArticleInfo;

import java.util.List;

final class ArticleInfoListType  extends TypeToken<List<PojoArticleInfo>> {
	final SearchTab tab;
	
	ArticleInfoListType(final SearchTab tab) {
		this.tab = tab;
	}
}
