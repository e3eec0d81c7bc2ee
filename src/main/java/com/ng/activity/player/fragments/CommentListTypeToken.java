/*
 * Gson type token capturing List<CommentInfo>, so a JSON comment array parses into typed objects;
 * it also holds its fragment.
 */
package com.ng.activity.player.fragments;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.CommentInfo;

import java.util.List;

final class CommentListTypeToken extends TypeToken<List<CommentInfo>> {
	
	final CommentListFragment fragment;
	
	CommentListTypeToken(CommentListFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
