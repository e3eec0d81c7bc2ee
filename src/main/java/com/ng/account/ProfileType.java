/*
 * Gson type token for UserInfo, tied to the AccountManager that creates it.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.UserInfo;

final class ProfileType extends TypeToken<UserInfo> {
	final AccountManager owner;

	ProfileType(AccountManager accountManager) {
		owner = accountManager;
	}
}
