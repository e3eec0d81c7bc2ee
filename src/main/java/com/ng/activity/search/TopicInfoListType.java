package com.ng.activity.search;

import com.google.gson.reflect.TypeToken;
import com.ng.activity.search.pojo.PojoTopicInfo;

import java.util.List;

/**
 * Gson type token that SearchResponseHandler uses to parse a tab's results as a PojoTopicInfo list
 * when its content type is "3".
 */
final class TopicInfoListType  extends TypeToken<List<PojoTopicInfo>> {
	final SearchTab tab;
	
	TopicInfoListType(final SearchTab tab) {
		this.tab = tab;
	}
}
