/*
 * Captures the BroadcastChannel type for Gson through a TypeToken subclass, and keeps the
 * BroadcastDetailCallback passed in as owner.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

final class BroadcastChannelTypeToken extends TypeToken<BroadcastChannel> {

	final BroadcastDetailCallback owner;

	BroadcastChannelTypeToken(BroadcastDetailCallback owner) {
		super();
		this.owner = owner;
	}
}
