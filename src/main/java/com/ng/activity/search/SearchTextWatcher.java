/*
 * After every edit, typed or set in code, records in isVoiceMode whether the input is non-empty
 * and swaps the voice button's icon to match.
 */
package com.ng.activity.search;

import android.text.Editable;
import android.text.TextWatcher;

import smc.ng.dxtv.hq.R;

/**
 * While the input holds text the voice button clears it (see SearchActivity.onClick).
 */
final class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An emptied input sets this back to false and restores the sound icon.
		activity.isVoiceMode = s.length() > 0;
		activity.voiceButton.setImageResource(activity.isVoiceMode ? android.R.drawable.ic_menu_close_clear_cancel : R.drawable.search_sound);
	}
}
