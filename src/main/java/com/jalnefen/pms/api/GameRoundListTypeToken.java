/*
 * Supplies Gson with the full List of GameRound type through a TypeToken subclass; owner keeps the
 * GameRoundListCallback passed in.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.GameRound;

import java.util.List;

final class GameRoundListTypeToken extends TypeToken<List<GameRound>> {
	final GameRoundListCallback owner;

	GameRoundListTypeToken(GameRoundListCallback owner) {
		super();
		this.owner = owner;
	}
}
