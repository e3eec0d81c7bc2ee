/*
 * Captures the List of WeiboInfo type for Gson through a TypeToken subclass; owner keeps the
 * TopicWeiboListCallback passed in.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

final class TopicWeiboListTypeToken extends TypeToken<List<WeiboInfo>> {
	final TopicWeiboListCallback owner;

	TopicWeiboListTypeToken(TopicWeiboListCallback owner) {
		super();
		this.owner = owner;
	}
}
