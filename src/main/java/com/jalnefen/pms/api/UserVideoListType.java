/*
 * Gson type token for List<WeiboInfo>; parent refers to the UserVideoListCallback that built it.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

final class UserVideoListType extends TypeToken<List<WeiboInfo>> {

	final UserVideoListCallback parent;

	UserVideoListType(UserVideoListCallback callback) {
		this.parent = callback;
	}
}
