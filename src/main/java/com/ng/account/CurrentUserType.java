/*
 * Gson type token for UserInfo that keeps a reference to its creating AccountManager.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.UserInfo;

final class CurrentUserType extends TypeToken<UserInfo> {
	final AccountManager owner;

	CurrentUserType(AccountManager accountManager) {
		owner = accountManager;
	}
}
