/*
 * Updates ShearSite's remaining-character counter after each edit, showing 100 minus the weibo
 * length of the whole input; e.g. a weibo length of 30 shows 70, and past 100 the number is
 * negative.
 */
package com.ng.activity.more;

import android.text.Editable;
import android.text.TextWatcher;

final class ShearTextWatcher implements TextWatcher {
	final ShearSite site;

	ShearTextWatcher(ShearSite site) {
		this.site = site;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		int weiboLen = ShearSite.getWeiboLength(this.site.contentInput
				.getText().toString());
		this.site.countView.setText("还可以输入" + (100 - weiboLen) + "个字");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
