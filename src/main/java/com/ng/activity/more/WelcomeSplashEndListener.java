/*
 * Last link of the splash chain. When WelcomeSplashFlipListener's rotation ends, it reaches the
 * Welcome activity through the two enclosing listeners and posts message 200 after a 2000 ms
 * delay.
 */
package com.ng.activity.more;

import android.view.animation.Animation;

final class WelcomeSplashEndListener implements Animation.AnimationListener {

    final WelcomeSplashFlipListener outer2;

    WelcomeSplashEndListener(
            WelcomeSplashFlipListener welcomesplashfliplistener) {
        super();
        outer2 = welcomesplashfliplistener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Message 200 makes WelcomeHandler run openNextPage.
        outer2.outer3.activity.handler.sendEmptyMessageDelayed(200, 2000L);
    }

}
