/*
 * Holds the latest game statuses polled by a background GameStatusPoller, keyed by game id, and
 * copies them onto GameInfo or GameFollow objects on request. startUpdate creates and starts one
 * poller, which rebuilds statusMap after each successful response. stopUpdate clears the poller's
 * running flag and drops the reference, so a later startUpdate starts a new thread. The poller
 * reads statusClient and writes statusList and statusMap directly.
 */
package com.ng.account;

import android.content.Context;

import com.jalnefen.pms.core.pojo.GameFollow;
import com.jalnefen.pms.core.pojo.GameInfo;
import com.jalnefen.pms.core.pojo.GameStatus;
import org.ql.util.log.Logger;
import org.ql.util.http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * caches game status polled from the server
 */
public final class GameStatusCache {

	final Context context;

	/** singleton instance */
	private static GameStatusCache instance = null;

	private GameStatusPoller poller;

	/**
	 * This is set up by the poller's constructor, not here.
	 */
	HttpRequest statusClient;

	ArrayList<GameStatus> statusList;

	/**
	 * The poller thread clears and refills this map, and lookups use Integer.toString of the game
	 * id.
	 */
	final Map<String, GameStatus> statusMap;

	/**
	 * private constructor to avoid direct instantiation
	 * 
	 * @param context
	 */
	private GameStatusCache(Context context) {
		super();
		this.context = context;

		statusList = new ArrayList<GameStatus>();
		statusMap = new HashMap<String, GameStatus>();
	}

	/**
	 * Get singleton instance
	 * 
	 * @param context
	 * @return the singleton instance
	 */
	public static GameStatusCache getInstance(Context context) {

		// Only the context from the first call is kept, and later contexts are ignored.
		if (instance == null) {
			instance = new GameStatusCache(context);
		}
		return instance;
	}

	public final void startUpdate() {
		Logger.debug("aabb startUpdate");
		// A call while a poller already exists does nothing.
		if (poller == null) {
			poller = new GameStatusPoller(this);
			poller.start();
		}
	}
	
	/**
	 * set game status information
	 * 
	 * @param games
	 *            game list. Can be null.
	 */
	public final  void applyGameStatus(List<GameInfo> games) {
		// Nothing changes when either the list or the map is empty. Games missing from the map
		// keep their current values.
		if (games != null && games.size() > 0 && statusMap != null
				&& statusMap.size() > 0) {
			for (GameInfo game : games) {
				GameStatus status = statusMap
						.get(Integer.toString(game.getId()));
				if (status != null) {
					game.setGameResult(status.getGameResult());
					game.setGameStatus(status.getGameStatus());
					game.setHandicap(status.getHandicap());
					game.setHandicapText(status.getHandicapText());
					game.setStartTime(status.getStartTime());
					game.setStartTimeShow(null);
				}
			}
		}
	}

	/**
	 * set game status information
	 * 
	 * @param follows
	 *            follow list. Can be null.
	 */
	public final void applyFollowStatus(List<GameFollow> follows) {
		if (follows != null && follows.size() > 0 && statusMap != null
				&& statusMap.size() > 0) {
			for (GameFollow follow : follows) {
				GameStatus status = statusMap.get(Integer.toString(follow.getGameId()));
				if (status != null) {
					follow.setGameResult(status.getGameResult());
					follow.setHandicapText(status.getHandicapText());
					follow.setGameStatus(status.getGameStatus());
					follow.setHandicap(status.getHandicap());
					follow.setStartTime(status.getStartTime());
				}
			}
		}
	}

	public final void stopUpdate() {
		Logger.debug("aabb stopUpdate");
		if (poller != null) {
			// Clearing the flag does not interrupt the thread. The loop checks the flag only at
			// the top, so the thread exits after finishing its current pass.
			poller.running = false;
			poller = null;
		}
	}

}
