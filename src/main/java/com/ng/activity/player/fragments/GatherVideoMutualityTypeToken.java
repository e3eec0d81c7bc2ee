/*
 * Gson type token capturing List<CommonContent>, so related contents deserialize with their
 * element type; it keeps the fragment passed in.
 */
package com.ng.activity.player.fragments;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.CommonContent;

import java.util.List;

final class GatherVideoMutualityTypeToken extends TypeToken<List<CommonContent>> {
	
	final GatherVideoMutualityFragment fragment;

	GatherVideoMutualityTypeToken(GatherVideoMutualityFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
