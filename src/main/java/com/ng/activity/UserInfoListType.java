/*
 * Gson type token for List<UserInfo>; its getType() supplies the generic list type for parsing.
 */
package com.ng.activity;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.List;

final class UserInfoListType extends TypeToken<List<UserInfo>>
{

	UserInfoListType(MyLiveActivity activity) {
		this.activity = activity;
	}
	final MyLiveActivity activity;
}
