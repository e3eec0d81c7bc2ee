/*
 * Gson type token capturing List<UserInfo>, so a JSON user array parses into typed objects; it
 * keeps its fragment.
 */
package com.ng.activity.player.fragments;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.List;

final class IInLiveUserTypeToken extends TypeToken<List<UserInfo>> {
	
	final IInLiveFragment fragment;

	IInLiveUserTypeToken(IInLiveFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
