/*
 * A click disables the download button, which is a static field on VodInfoFragment, then resets
 * the owner held in the fragment's params.
 */
package com.ng.activity.player.fragments;

import android.view.View;

final class VodInfoClickListener implements View.OnClickListener {
	final VodInfoFragment fragment;

	VodInfoClickListener(VodInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		VodInfoFragment.downloadButton.setEnabled(false);
		this.fragment.params.owner.reset();
	}
}
