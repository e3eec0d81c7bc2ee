/*
 * Application start-up: it publishes the application Context and clears cached remote data after a
 * version change. It also fills the static reporting fields and binds the push alias for the
 * current account.
 */
package com.ng;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.io.File;

import org.ql.util.DeviceInfo;

public class MyApplication extends Application {

	/**
	 * Returns true only once per app version name. The flag is stored under a key that includes
	 * the version, and it is written false before returning true. A new version name therefore
	 * shows the guide again.
	 */
	public static boolean shouldShowGestureGuide(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String k = "fill_player_gesture_guide_" + AppUtils.getAppVersionName(context);
		if (prefs.getBoolean(k, true)) {
			prefs.edit().putBoolean(k, false).commit();
			return true;
		}
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.setContext(getApplicationContext());

		if (AppUtils.autoRefresh) {
			int ver = AppUtils.getPreferences(this).getInt("app-ver", 0);
			// The stored version defaults to 0, so a first run with any non-zero version code also
			// clears the caches.
			if (AppUtils.getVersionCode(this) != ver) {// 更新客户端后清理远程数据缓存
				org.ql.util.CacheManager.deleteDirectory(new File(AppUtils.getVideoDownloadDir(), "/cache/network")
						.getAbsolutePath());
				Context context2 = getApplicationContext();
				org.ql.util.CacheManager.clearMemoryCache(context2);
				org.ql.util.CacheManager.clearSessionCache(context2);
				org.ql.util.CacheManager.clearDiskCache(context2);
			}
			// The current code is saved after the check, so the clearing runs only on the first
			// launch after an update.
			AppUtils.getPreferences(this).putInt("app-ver", AppUtils.getVersionCode(this));
		}
		org.ReportParams.clientType = 54;
		org.ReportParams.model = Build.MODEL;
		org.ReportParams.versionName = AppUtils.getAppVersionName(this);
		org.ReportParams.deviceId = DeviceInfo.getDeviceId(this);
		org.ReportParams.screenWidth = org.ql.util.DeviceInfo.getInstance(this).screenWidth;
		org.ReportParams.screenHeight = org.ql.util.DeviceInfo.getInstance(this).screenHeight;
		org.ReportParams.channel = AppUtils.getChannel(this);
		UserInfo user = AccountManager.getInstance().getCurrentUser();
		// Account and phone fields are left unchanged when no user is logged in.
		if (user != null) {
			org.ReportParams.account = user.getAccount();
			org.ReportParams.mobilePhone = user.getMobilePhone();
		}
		AccountManager.getInstance().bindPushAlias();
	}
}
