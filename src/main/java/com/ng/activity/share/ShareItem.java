/*
 * Base for one entry of the share grid: it holds an icon resource and a label that
 * ShareItemAdapter reads, while each subclass supplies the click action.
 */
package com.ng.activity.share;

import android.view.View;

public abstract class ShareItem implements View.OnClickListener {
	
	private int iconRes;
	private String label;

	public ShareItem(int iconRes, String label) {
		this.iconRes = iconRes;
		this.label = label;
	}

	public final int getIconRes() {
		return iconRes;
	}

	public final String getLabel() {
		return label;
	}
}
