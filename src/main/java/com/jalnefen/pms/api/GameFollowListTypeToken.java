/*
 * Captures the generic List of GameFollow type, which a class literal cannot express, for Gson.
 * owner keeps the GameFollowListCallback passed in.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.GameFollow;

import java.util.List;

final class GameFollowListTypeToken extends TypeToken<List<GameFollow>> {
	final GameFollowListCallback owner;

	GameFollowListTypeToken(GameFollowListCallback owner) {
		super();
		this.owner = owner;
	}
}
