/*
 * A subclass that fixes List<BoardInfo> as its type argument, so Gson can read a JSON array into
 * board objects. The activity field is only stored.
 */
package com.ng.activity.home;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.BoardInfo;

import java.util.List;

/**
 * Gson type token for List<BoardInfo>.
 */
final class BoardListTypeToken extends TypeToken<List<BoardInfo>> {
	final ChannelActivity activity;

	BoardListTypeToken(ChannelActivity activity) {
		this.activity = activity;
	}
}
