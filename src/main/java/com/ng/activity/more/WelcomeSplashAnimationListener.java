/*
 * First link of the splash animation chain. When the first animation ends, it starts a
 * zero-duration Rotate3dAnimation on layoutView and passes the splash image on to
 * WelcomeSplashFlipListener. That listener runs when this step ends, and WelcomeSplashEndListener
 * follows it.
 */
package com.ng.activity.more;

import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;

import com.ng.ui.Rotate3dAnimation;

/**
 * 闪屏动画监听器
 */
final class WelcomeSplashAnimationListener implements Animation.AnimationListener {

    final Welcome activity;

    private final BitmapDrawable splashImage;

    WelcomeSplashAnimationListener(Welcome activity, BitmapDrawable splashImage) {
        this.activity = activity;
        this.splashImage = splashImage;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The first two arguments are half of bgImage's current width and height; for a 720 by
        // 1280 view they are 360 and 640.
        Rotate3dAnimation rotate3dAnimation2 = new Rotate3dAnimation(

                activity.bgImage.getWidth() / 2, activity.bgImage.getHeight() / 2,
                90.0F,
                -90.0F,

                0.0F, 0.0F);
        // Fill-after keeps this step's transformation applied after it ends. With zero duration,
        // the step applies at once and its end callback starts the next step.
        rotate3dAnimation2.setFillAfter(true);
        rotate3dAnimation2.setDuration(0L);
        rotate3dAnimation2.setAnimationListener(new WelcomeSplashFlipListener(this, splashImage));


        activity.layoutView.startAnimation(rotate3dAnimation2);
    }
}
