/*
 * Caches the child views of one post row so WeiboAdapter looks them up only when the row is first
 * inflated and reuses them when the row is recycled.
 */
package com.ng.activity.bbs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	final WeiboAdapter adapter;

	public View iconLayout;
	public ImageView typeIcon;
	public TextView text1;
	public ImageView icon;
	public TextView content;
	public TextView time;
	public View maskButton;

	public ViewHolder(WeiboAdapter weiboAdapter) {
		adapter = weiboAdapter;
	}
}
