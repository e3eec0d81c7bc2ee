/*
 * Caches the name, date, content, avatar and vote-icon views of one comment row, so each bind
 * skips repeated findViewById lookups.
 */
package com.ng.activity.player.fragments;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder {
	final CommentListAdapter owner;
	CommentViewHolder(CommentListAdapter adapter) {
		this.owner = adapter;
	}

	public TextView nameView;
	public TextView dateView;
	public TextView contentView;
	public ImageView avatar;
	public ImageView diggIcon;
}
