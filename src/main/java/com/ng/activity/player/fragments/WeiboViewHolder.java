/*
 * Caches the views of one upload row so MyVideoAdapter binds them without repeated lookups; it
 * also keeps the fragment that created it.
 */
package com.ng.activity.player.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class WeiboViewHolder {
	public TextView userView;
	public TextView timeView;
	public TextView contentView;
	public ImageView iconView;
	public ImageView deleteView;
	public ImageView hasVideoView;
	public View pictureView;
	final MyVideoFragment myVideoFragment;
	
	WeiboViewHolder(MyVideoFragment fragment){
		myVideoFragment = fragment;
	}
}
