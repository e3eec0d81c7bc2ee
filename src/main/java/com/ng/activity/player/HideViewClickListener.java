/*
 * Hides the image view given at construction, whichever view was clicked, using GONE so it also
 * gives up its layout space.
 */
package com.ng.activity.player;

import android.view.View;
import android.widget.ImageView;

final class HideViewClickListener implements View.OnClickListener
{
	final BroadcastActivity activity;

	private final ImageView imageView;

	HideViewClickListener(BroadcastActivity activity, ImageView imageView)
	{
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View v)
	{
		imageView.setVisibility(View.GONE);
	}
}
