/*
 * Gson type token for UserInfo, used by UserInfoFetchCallback to decode the reply's data field.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.UserInfo;

final class UserInfoFetchType extends TypeToken<UserInfo> {
	final UserInfoFetchCallback owner;

	UserInfoFetchType(UserInfoFetchCallback userInfoFetchCallback) {
		owner = userInfoFetchCallback;
	}
}
