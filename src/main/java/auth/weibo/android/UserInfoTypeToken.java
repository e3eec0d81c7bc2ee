/*
 * Captures the UserInfo2 type for Gson when ShareProvider reads cached user info back from JSON.
 */
package auth.weibo.android;

import com.google.gson.reflect.TypeToken;

import auth.weibo.android.model.UserInfo2;

final class UserInfoTypeToken extends TypeToken<UserInfo2> {
	final ShareProvider provider;
	UserInfoTypeToken(ShareProvider provider){
		this.provider = provider;
	}
}
