/*
 * Captures the ClientInfo type for Gson's fromJson, and owner holds the ClientInfoCallback passed
 * in.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.ClientInfo;

final class ClientInfoTypeToken extends TypeToken<ClientInfo> {
	final ClientInfoCallback owner;

	ClientInfoTypeToken(ClientInfoCallback owner) {
		super();
		this.owner = owner;
	}
}
