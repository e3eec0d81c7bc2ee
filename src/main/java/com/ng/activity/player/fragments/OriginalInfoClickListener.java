/*
 * A click first disables the fragment's download button and then resets the owner held by the
 * fragment's record.
 */
package com.ng.activity.player.fragments;

import android.view.View;

final class OriginalInfoClickListener implements View.OnClickListener {
	final OriginalInfoFragment fragment;
	
	OriginalInfoClickListener(OriginalInfoFragment owner) {
		this.fragment = owner;
	}

	@Override
	public void onClick(View v) {

		this.fragment.downloadButton.setEnabled(false);
		
		this.fragment.record.owner.reset();
	}
}
