/*
 * Gson type token for UserInfo, used by LoginCallback to decode the reply body.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.UserInfo;

final class LoginUserType extends TypeToken<UserInfo> {
	final LoginCallback owner;

	LoginUserType(LoginCallback loginCallback) {
		owner = loginCallback;
	}
}
