/*
 * Runs Welcome startup steps by message code. Code 10 runs initWelcome and then initAdImage, 100
 * shows the ad image, and 200 opens the next page; other codes are ignored. In this package, code
 * 10 comes from WelcomeStartCallback, 100 from WelcomeLoginCallback and 200 from
 * WelcomeSplashEndListener.
 */
package com.ng.activity.more;

import android.os.Handler;
import android.os.Message;

/**
 * 系统启动信息处理器
 */
final class WelcomeHandler extends Handler {

    final Welcome activity;

    WelcomeHandler(Welcome activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                Welcome.initWelcome(activity);
                Welcome.initAdImage(activity);
                break;
            case 100:
                Welcome.showAdImage(activity);
                break;
            case 200:
                Welcome.openNextPage(activity);
                break;
            default:
                break;
        }
    }
}
