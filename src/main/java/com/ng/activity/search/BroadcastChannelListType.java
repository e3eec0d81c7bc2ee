/*
 * Gson type token that SearchResponseHandler uses to parse a tab's results as a
 * PojoBroadcastChannel list when its content type is "4".
 */
package com.ng.activity.search;

import com.google.gson.reflect.TypeToken;
import com.ng.activity.search.pojo.PojoBroadcastChannel;

import java.util.List;

final class BroadcastChannelListType  extends TypeToken<List<PojoBroadcastChannel>> {
	final SearchTab tab;
	
	BroadcastChannelListType(final SearchTab tab) {
		this.tab = tab;
	}
}
