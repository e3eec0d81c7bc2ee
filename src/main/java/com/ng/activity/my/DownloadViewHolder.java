/*
 * Caches one download row's child views and is stored as the row view's tag, so a recycled row
 * skips the findViewById lookups; it also keeps its owning adapter.
 */
package com.ng.activity.my;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DownloadViewHolder {
	public ImageView checkbox;
	public ImageView icon;
	public TextView name;
	public ProgressBar progressBar;
	public TextView length; 
	public TextView speed;
	public ImageView status;
	final DownloadAdapter adapter;
	
	DownloadViewHolder(DownloadAdapter downloadAdapter) {
		adapter = downloadAdapter;
	}
}
