/*
 * Starts an update check; UpdateDialogCallback receives the server's client info and decides the
 * outcome.
 */
package com.ng;

import android.app.Activity;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.api.ClientApi;

public final class UpdateChecker {

	/**
	 * 检测更新
	 * 
	 * @param activity
	 * @param callback
	 *            返回一个Integer参数，0：界面已关闭或无更新信息，1：无需更新，2：已显示更新提示
	 */
	public static void checkUpdate(Activity activity, AsyncCallback<Void, Integer> callback) {
		ClientApi.getClientInfo(activity, new UpdateDialogCallback(activity, callback));
	}

}
