/*
 * Gson type token for UserInfo, created by AccountLoginCallback to decode the login reply's data
 * field.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.UserInfo;

final class AccountLoginUserType extends TypeToken<UserInfo> {
	final AccountLoginCallback owner;

	AccountLoginUserType(AccountLoginCallback accountlogincallback) {
		owner = accountlogincallback;
	}
}
