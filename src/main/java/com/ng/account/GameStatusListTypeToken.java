package com.ng.account;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.GameStatus;

import java.util.ArrayList;

/**
 * use TypeToken feature of Gson to capture the game status list type
 */
final class GameStatusListTypeToken extends
		TypeToken<ArrayList<GameStatus>> {
	/**
	 * Gson type for the ArrayList<GameStatus> that the poller parses. The poller is only kept as a
	 * reference.
	 */
	final GameStatusPoller poller;

	GameStatusListTypeToken(GameStatusPoller poller) {
		super();
		this.poller = poller;
	}
}
