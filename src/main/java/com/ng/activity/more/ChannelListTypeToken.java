/*
 * Captures the generic type List<BroadcastChannel> so Gson can deserialize the channel list in
 * TvListCallback.
 */
package com.ng.activity.more;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

import java.util.List;

final class ChannelListTypeToken extends TypeToken<List<BroadcastChannel>> {
	final TvListCallback outer;

	ChannelListTypeToken(TvListCallback callback) {
		super();
		outer = callback;
	}
}
