/*
 * Turns the client info returned by the server into an update decision. It stores the server's
 * version, shows an update dialog when needed, and reports 0, 1 or 2 to the caller's callback.
 */
package com.ng;

import android.app.Activity;
import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ClientInfo;

import org.ql.app.alert.AlertBuilder;
import org.ql.utils.storage.ConfigStore;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class UpdateDialogCallback extends AsyncCallback {
	private final Activity activity;
	private final AsyncCallback callback;

	UpdateDialogCallback(Activity activity, AsyncCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object sender, Object data) {
		ClientInfo clientInfo = (ClientInfo) data;
		// A finishing activity cannot show a dialog, so both this case and a missing result report
		// 0.
		if (activity.isFinishing() || clientInfo == null) {
			if (callback != null) {
				callback.onResult(null, 0);
			}
			return;
		}
		String name = activity.getResources().getString(R.string.app_name) + "更新下载";
		String url = clientInfo.getFilePath();
		Logger.info("clientupdate", url);
		int version = clientInfo.getVersion();
		String description = TextUtils.isEmpty(clientInfo.getDescription()) ? "已有更高版本，建议更新。"
				: clientInfo.getDescription();
		boolean forceUpdate = clientInfo.getForceUpdate();

		// The server's version is stored whether or not an update is offered. When the server
		// gives no version name, the numeric code is stored as a string, e.g. "12".
		ConfigStore store = new ConfigStore(activity);
		store.putInt("updateVersionCode", version);
		store.putString(
				"updateVersionName",
				TextUtils.isEmpty(clientInfo.getClientVersion()) ? ((clientInfo.getVersion() + "")) : clientInfo
						.getClientVersion());
		store.commit();

		// An update is offered only when a download URL exists and the installed code is lower.
		// For example, installed 10 and server 12 shows the dialog and reports 2, while server 10
		// reports 1.
		if (!TextUtils.isEmpty(url) && AppUtils.getVersionCode(activity) < version) {
			AlertBuilder dialog = new AlertBuilder(activity);
			dialog.setTitle("更新提示");
			dialog.create();
			dialog.setMessage(description);
			dialog.setPositiveButton("更新", new DownloadClickListener(this, activity, url, name));
			// A forced update labels the negative button "退出", and ExitClickListener then closes
			// the app.
			dialog.setNegativeButton(forceUpdate ? "退出" : "取消", new ExitClickListener(this, forceUpdate, activity));
			dialog.show();
			if (callback != null) {
				callback.onResult(null, 2);
			}
		} else {
			if (callback != null) {
				callback.onResult(null, 1);
			}
		}
	}
}
