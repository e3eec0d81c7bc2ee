/*
 * After each edit, recounts the Share2WeiboActivity text with countChars and shows how many of 100
 * characters remain.
 */
package com.ng.activity.share;

import android.text.Editable;
import android.text.TextWatcher;

final class CountTextWatcher implements TextWatcher {
	CountTextWatcher(Share2WeiboActivity share2WeiboActivity) {
		activity = share2WeiboActivity;
	}

	final Share2WeiboActivity activity;
	
	@Override
	public final void afterTextChanged(Editable s) {
		int count = Share2WeiboActivity.countChars(activity.editText.getText().toString());
		// Example: three Chinese characters are six GB2312 bytes, which counts as 3 and shows 97
		// remaining; past the limit the number turns negative because nothing clamps it.
		activity.countView.setText("还可以输入" + (100-count) + "个字");
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

}
