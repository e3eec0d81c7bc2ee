/*
 * Handles the reply to a version check for AboutActivity: it removes dialog 1, then toasts by the
 * Integer flag in data, 0 for a failed connection and 1 for already up to date.
 */
package com.ng.activity.more;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class AboutVersionCallback extends AsyncCallback {
	final AboutActivity activity;

	AboutVersionCallback(AboutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(Object status, Object data) {
		Integer flag = (Integer) data;

		activity.removeDialog(1);

		switch (flag) {
		case 0:
			ToastUtil.show(activity, "联网不成功");
			break;
		case 1:
			ToastUtil.show(activity, "当前已是最新版本");
			break;
		}
	}
}
