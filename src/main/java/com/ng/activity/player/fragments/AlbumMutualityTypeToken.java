/*
 * Gson type token capturing List<CommonContent>, so related contents parse from JSON with their
 * element type; keeps its fragment.
 */
package com.ng.activity.player.fragments;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.CommonContent;

import java.util.List;

final class AlbumMutualityTypeToken extends TypeToken<List<CommonContent>>{
	final AlbumMutualityFragment fragment;
	AlbumMutualityTypeToken(AlbumMutualityFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
