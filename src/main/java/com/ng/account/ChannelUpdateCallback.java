/*
 * Writes the reply body to the log under the owning AccountManager's TAG, with no status check and
 * no parsing of the content.
 */
package com.ng.account;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.util.log.Logger;

// user_update_channel reply: only logged
final class ChannelUpdateCallback implements HttpResponseCallback {
	final AccountManager owner;

	ChannelUpdateCallback(AccountManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		Logger.info(owner.TAG, "update channel : " + response.getContent());
	}
}
