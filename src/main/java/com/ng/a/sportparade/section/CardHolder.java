/*
 * Holds the two image views and the title view of one card, together with the adapter that owns
 * it.
 */
package com.ng.a.sportparade.section;

import android.widget.ImageView;
import android.widget.TextView;

final class CardHolder {
	public ImageView leftImage, rightImage;
	public TextView title;

	final GalleryAdapter owner;

	CardHolder(GalleryAdapter owner) {
		this.owner = owner;
	}
}
