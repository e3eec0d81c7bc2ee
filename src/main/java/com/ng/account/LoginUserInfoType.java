/*
 * Gson type token for UserInfo, used by LoginSuccessCallback to decode the full reply body.
 */
package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.UserInfo;

final class LoginUserInfoType extends TypeToken<UserInfo> {
	final LoginSuccessCallback owner;

	LoginUserInfoType(LoginSuccessCallback loginSuccessCallback) {
		owner = loginSuccessCallback;
	}
}
