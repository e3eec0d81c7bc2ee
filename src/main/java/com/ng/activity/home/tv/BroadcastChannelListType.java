/*
 * Supplies Gson with the generic List<BroadcastChannel> type, which erasure would otherwise lose,
 * when TVFragment parses channel results.
 */
package com.ng.activity.home.tv;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

import java.util.List;

final class BroadcastChannelListType extends TypeToken<List<BroadcastChannel>> {
	final TVFragment fragment;

	BroadcastChannelListType(TVFragment fragment) {
		this.fragment = fragment;
	}
}
