/*
 * Receives the JPush result of setting alias and tags and only logs the response code, alias and
 * tags under the owner's log tag.
 */
package com.ng.account;

import cn.jpush.android.api.TagAliasCallback;

import org.ql.util.log.Logger;

import java.util.Set;

//jpush login alias
final class AliasCallback implements TagAliasCallback {
	final AccountManager owner;

	AliasCallback(AccountManager accountManager) {
		owner = accountManager;
	}

	public final void gotResult(int responseCode, String alias, Set<String> tags) {
		Logger.info(owner.TAG, "JPush setAliasAndTags : responseCode is " + responseCode + " alias = " + alias + " tags = " + tags);
	}
}
