/*
 * Keeps one tile's image, name and fee flag views, so ContentAdapter can reuse them through the
 * tile's tag.
 */
package com.ng.a.sportparade.section;

import android.widget.ImageView;
import android.widget.TextView;

final class ContentHolder {
	public ImageView imageView;
	public TextView nameView;
	public ImageView feeFlagView;
	
	final ContentAdapter adapter;
	
	ContentHolder(ContentAdapter adapter){
		this.adapter = adapter;
	}
}
