/*
 * Processes the update service's queue messages on its handler thread. For what 0 it finds the
 * downloading entry whose resource URL equals the service's url and refreshes the notification.
 * For what 1 it finds that entry in the finished list, builds parameters for an update log
 * request, starts installation of the downloaded file and refreshes the notification. Only the
 * first matching entry is handled in each case.
 */
package com.ng.downloader.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.jalnefen.pms.core.pojo.UserInfo;
import org.ql.util.http.HttpRequest;
import org.ql.utils.storage.ConfigStore;
import smc.ng.request.FormEntityRequest;

import java.io.File;
import java.util.HashMap;

final class ClientUpdateHandler extends Handler {
	final ClientUpdateService service;

	ClientUpdateHandler(final ClientUpdateService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			for (final Downloader downloader : service.downloadQueue.getDownloadingList()) {
				// Matching uses service.url, not the url carried in msg.obj.
				if (!downloader.getResourceUrl().equals(service.url)) {
					continue;
				}
				service.updateNotification(downloader);
				break;
			}
			break;
		case 1:
			for (final Downloader downloader : service.downloadQueue.getFinishedList()) {
				if (!downloader.getResourceUrl().equals(service.url)) {
					continue;
				}
				
				final Context context = service.getApplicationContext();
				final HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("portalId", 54);
				params.put("channelId", AppUtils.getChannel(context));
				final UserInfo userInfo = AccountManager.getInstance().getCurrentUser();
				if (userInfo != null) {
					params.put("userAccount", userInfo.getAccount());
				}
				params.put("clientType", "android");
				params.put("oldVersion", AppUtils.getAppVersionName(context));
				final ConfigStore store = new ConfigStore(context);
				// newVersion prefers the stored version name. Without it the stored version code
				// is used, and without that the installed version code plus one; for example,
				// installed code 7 with nothing stored gives "8".
				params.put(
						"newVersion",
						store.getString("updateVersionName",
								String.valueOf(store.getInt("updateVersionCode", AppUtils.getVersionCode(context) + 1))));
				store.close();
				params.put("downloadMode", 2);
				final HttpRequest request = new FormEntityRequest(context);
				request.setTag("添加下载日志");
				request.setUrl(AppUtils.buildApiUrl("/pms-service/client/update/log_save"));
				request.setParams(params);
				request.setCallback(null);
				// The APK path is the downloader's directory joined with its file name, which is
				// the same file FileDownloadTask writes to.
				ClientUpdateService.installApk(service.getApplicationContext(), new File(downloader.getFileDirectory(), downloader.getFileName()).getAbsolutePath());
				service.updateNotification(downloader);
				break;
			}
			break;
		}
	}
}
