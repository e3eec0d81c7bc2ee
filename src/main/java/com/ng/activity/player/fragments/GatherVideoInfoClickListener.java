/*
 * On click, disables the fragment's download button and then calls reset on the owner held by the
 * fragment's args.
 */
package com.ng.activity.player.fragments;

import android.view.View;

final class GatherVideoInfoClickListener implements View.OnClickListener{
	
	final GatherVideoInfoFragment fragment;
	
	GatherVideoInfoClickListener(GatherVideoInfoFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.downloadButton.setEnabled(false);
		fragment.args.owner.reset();
	}
}
