/*
 * Caches the time, name and button views of one program row, so LiveProgramAdapter looks them up
 * once per inflated view.
 */
package com.ng.activity.player.fragments;

import android.widget.TextView;

/** 节目单条目视图 */
final class ProgramViewHolder {
	final LiveProgramAdapter adapter;
	
	public TextView timeView;
	public TextView contentView;
	public TextView playButton;
	ProgramViewHolder(LiveProgramAdapter programAdapter){
		adapter = programAdapter;
	}
}
