/*
 * Gson type token for List<WeiboInfo>; parent refers to the UserWeiboListCallback that built it.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

final class UserWeiboListType extends TypeToken<List<WeiboInfo>> {

	final UserWeiboListCallback parent;

	UserWeiboListType(UserWeiboListCallback callback) {
		this.parent = callback;
	}
}
