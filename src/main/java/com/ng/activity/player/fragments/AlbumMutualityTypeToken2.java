/*
 * A second Gson type token for List<CommonContent>, giving deserialization the full generic type;
 * it stores the fragment passed in.
 */
package com.ng.activity.player.fragments;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.CommonContent;

import java.util.List;

final class AlbumMutualityTypeToken2 extends TypeToken<List<CommonContent>> {
	
	final AlbumMutualityFragment fragment;
	AlbumMutualityTypeToken2(AlbumMutualityFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
