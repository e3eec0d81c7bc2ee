/*
 * Per-row cache of the three views GameRoundAdapter.getView fills, stored as the row's tag so
 * recycled rows skip findViewById.
 */
package com.ng.activity.league;

import android.view.View;
import android.widget.TextView;

public final class RoundViewHolder {
	final GameRoundAdapter owner;

	public RoundViewHolder(GameRoundAdapter owner) {
		this.owner = owner;
	}
	
	public TextView roundNameView;
	public TextView dateView;
	public View bgView;
}
