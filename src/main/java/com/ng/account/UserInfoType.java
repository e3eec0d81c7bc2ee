/*
 * Gson type token for UserInfo, used by UserInfoCallback to decode the reply's data field.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.UserInfo;

final class UserInfoType extends TypeToken<UserInfo> {
	final UserInfoCallback owner;

	UserInfoType(UserInfoCallback userInfoCallback) {
		owner = userInfoCallback;
	}
}
