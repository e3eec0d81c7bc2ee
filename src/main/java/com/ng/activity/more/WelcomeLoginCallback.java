/*
 * Handles the login result on the Welcome screen. Status -1 with a non-null user lets startup
 * continue: it toasts when offline, clears caches for that user id, and schedules message 100 to
 * show the ad. Any other outcome shows a dialog whose single button exits the app through
 * WelcomeOfflineExitListener.
 */
package com.ng.activity.more;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.app.alert.AlertBuilder;
import org.ql.utils.ToastUtil;
import org.ql.utils.http.NetworkUtils;

/**
 * 系统登录回调
 */
final class WelcomeLoginCallback extends AsyncCallback {

    final Welcome activity;

    WelcomeLoginCallback(Welcome activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, Object extra) {
        Integer loginStatus = (Integer) result;
        UserInfo userInfo = (UserInfo) extra;
        if (loginStatus.intValue() == -1 && userInfo != null) {

            if (!NetworkUtils.isConnected(activity)) { // 若没有网络
                ToastUtil.show(activity, "无法联网，进入离线模式。");
            }

            // Caches are cleared for the logged-in user id even when there is no network.
            AppUtils.clearAllCaches(userInfo.getId());

            // The wait aims for about two seconds after activity.startTime. After 500 ms elapsed
            // the message waits 2000 - 500 = 1500 ms; after more than 2000 ms it waits 100 ms.
            long nextDuring = System.currentTimeMillis() - activity.startTime;
            long rs;
            if (nextDuring > 2000L) {
                rs = 100L;
            } else {
                rs = 2000L - nextDuring;
            }

            if (rs > 2000L) {
                activity.handler.sendEmptyMessage(100);
            } else {
                activity.handler.sendEmptyMessageDelayed(100, rs);
            }
        } else {
            AlertBuilder alertDialog = new AlertBuilder(
                    activity);
            alertDialog.create();
            alertDialog.setTitle("温馨提示");
            alertDialog.setMessage("网络连接失败，请稍后再试！");
            alertDialog.setNegativeButton("退出", new WelcomeOfflineExitListener(this));
            alertDialog.show();
        }
    }
}
