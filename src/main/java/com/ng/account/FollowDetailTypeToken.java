package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.GameFollow;

/**
 * use TypeToken feature of Gson to capture the GameFollow type
 */
final class FollowDetailTypeToken extends TypeToken<GameFollow> {
	/**
	 * Gson type for one GameFollow record. The dao is only kept as a reference.
	 */
	final FollowDao dao;

	FollowDetailTypeToken(FollowDao dao) {
		super();
		this.dao = dao;
	}

}
