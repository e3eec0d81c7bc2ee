package com.ng.activity.player;

import com.jalnefen.pms.core.pojo.BroadcastChannel;
import com.jalnefen.pms.core.pojo.BroadcastResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a channel's clarity list, maps of "name" and "url", from its resources of one type (1
 * live, 2 lookback). Null when there is no channel or it has no resources.
 */
final class PlaylistLoader {

	static List<Map<String, String>> load(BroadcastChannel channel, int resType) {
		if (channel == null || channel.getResources() == null)
			return null;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (BroadcastResource res : channel.getResources()) {
			if (res.getResType() == resType) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("name", res.getResName());
				map.put("url", res.getResUrl());
				list.add(map);
			}
		}
		return list;
	}
}
