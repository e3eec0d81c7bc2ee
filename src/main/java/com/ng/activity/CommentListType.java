/*
 * Gson type token for List<CommentInfo>; its getType() supplies the generic list type for parsing.
 */
package com.ng.activity;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.CommentInfo;

import java.util.List;

final class CommentListType extends TypeToken<List<CommentInfo>>
{

	CommentListType(CommentActivity activity) {
		this.activity = activity;
	}
	final CommentActivity activity;
}
