/*
 * Middle link of the splash chain. After the zero-duration step ends, it hides iconView and
 * titleImage, puts the splash image into bgImage, and starts a 1000 ms Rotate3dAnimation on
 * layoutView that stays applied after it ends. The end of that rotation is handed to
 * WelcomeSplashEndListener.
 */
package com.ng.activity.more;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.ng.ui.Rotate3dAnimation;

final class WelcomeSplashFlipListener implements Animation.AnimationListener {

    final WelcomeSplashAnimationListener outer3;

    private final BitmapDrawable splashImage;

    WelcomeSplashFlipListener(
            WelcomeSplashAnimationListener welcomesplashanimationlistener,
            BitmapDrawable bitmapdrawable) {
        super();
        outer3 = welcomesplashanimationlistener;
        splashImage = bitmapdrawable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        outer3.activity.iconView.setVisibility(View.GONE);
        outer3.activity.titleImage.setVisibility(View.GONE);
        // The drawable is swapped before the next rotation starts, so that rotation runs with the
        // splash image in place.
        outer3.activity.bgImage.setImageDrawable(splashImage);

        // The first two arguments are again half of bgImage's width and height, read after the
        // drawable swap.
        Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(
                outer3.activity.bgImage.getWidth() / 2, outer3.activity.bgImage.getHeight() / 2,
                -90.0F,
                0.0F, 400.0F, 0.0F
        );
        rotate3dAnimation.setFillAfter(true);
        // A factor of 3 makes the motion slow toward its end more sharply than the default factor
        // of 1.
        rotate3dAnimation.setInterpolator(new DecelerateInterpolator(3.0F));
        rotate3dAnimation.setDuration(1000L);
        rotate3dAnimation.setAnimationListener(new WelcomeSplashEndListener(this));
        outer3.activity.layoutView.startAnimation(rotate3dAnimation);

    }

}
