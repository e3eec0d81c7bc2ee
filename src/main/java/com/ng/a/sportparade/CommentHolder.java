/*
 * Caches one comment row's name, date, content, avatar and vote views, stored as the row's tag so
 * getView can reuse them.
 */
package com.ng.a.sportparade;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentHolder {
	public TextView nameView;
	public TextView dateView;
	public TextView contentView;
	public ImageView avatarView;
	public ImageView diggView;
	final CommentAdapter adapter;

	CommentHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
