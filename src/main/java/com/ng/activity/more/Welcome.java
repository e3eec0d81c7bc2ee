/*
 * Runs the launch screen. onCreate records the launch time, starts the download service and,
 * unless there is no network and no current user, checks the phone number through PayHelper; in
 * that offline case an alert offers settings or exit instead. The activity binds to the download
 * service while started and unbinds when stopped. The static helpers let the welcome callback and
 * listener classes start auto-login, fetch the ad section, show the stored ad image or move on.
 * Moving on opens the guide on the first launch of each app version, and otherwise the main tab
 * screen.
 */
package com.ng.activity.more;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.ng.activity.home.MainTabActivity;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.downloader.core.DownloadService;
import com.ng.superuser.PayHelper;
import com.ng.ui.Rotate3dAnimation;
import com.jalnefen.pms.api.SectionApi;

import org.ql.activity.customtitle.ActActivity;
import org.ql.app.alert.AlertBuilder;
import org.ql.utils.storage.ConfigStore;
import org.ql.imageloader.ImageLoader;
import org.ql.util.log.Logger;
import org.ql.utils.http.NetworkUtils;

import smc.ng.dxtv.hq.R;

public class Welcome extends ActActivity {
    /**
     * Static, so it is shared by all instances; onCreate sets it to the newest Welcome.
     */
    public static Context appContext;
    ImageView bgImage;
    View layoutView;
    View iconView;

    ImageView titleImage;
    /**
     * Captured when the instance is created, so it marks when the welcome screen started.
     */
    final long startTime = System.currentTimeMillis();

    final Handler handler = new WelcomeHandler(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and search are consumed here, so neither leaves nor interrupts the startup screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final ServiceConnection serviceConnection = new WelcomeServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFeatures(-1, -4, -2);

        final ConfigStore config = new ConfigStore(this);
        // Written before the network check, so the launch time is saved even when the alert path
        // is taken.
        config.putLong("lastUseAppTime", System.currentTimeMillis());
        config.close();

        Intent bindIntent = new Intent(this, DownloadService.class);
        // Started here as well as bound in onStart, so the service keeps running after onStop
        // unbinds it.
        startService(bindIntent);

        setContentView(R.layout.welcome);

        appContext = this;

        layoutView = findViewById(R.id.layout);

        bgImage = (ImageView) findViewById(R.id.bg);

        titleImage = (ImageView) findViewById(R.id.title_welcome);

        iconView = findViewById(R.id.icon);

        // Only the pair of no network and no current user blocks startup; a current user lets
        // startup continue without a network.
        if (!NetworkUtils.isConnected(this)
                && AccountManager.getInstance().getCurrentUser() == null) {
            AlertBuilder alert = new AlertBuilder(this);

            alert.create();
            alert.setTitle("温馨提示");
            alert.setMessage("联网失败，请更改网络配置。");
            alert.setPositiveButton("设置", new WelcomeSettingsListener(this));
            alert.setNegativeButton("退出", new WelcomeExitListener(this));
            alert.show();
        } else {
            PayHelper.checkPhoneNumber(this, new WelcomeStartCallback(this));
        }
    }

    @Override
    protected void onStart() {
        Intent bindIntent = new Intent(this, DownloadService.class);
        // Bound in onStart and unbound in onStop, so each bind pairs with one unbind as the screen
        // becomes visible and hidden.
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        super.onStart();
    }

    @Override
    protected void onStop() {
        unbindService(serviceConnection);
        super.onStop();
    }

    private void startNextPage() {
        final SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(this);
        // The key contains the version name, so a new version gets a fresh key that defaults to
        // true and shows the guide once.
        String guideKey = "guide_"
                + AppUtils.getAppVersionName(this);
        boolean guideKeyValue = pref.getBoolean(guideKey, true);
        // 每个版本首次启动时显示引导页
        if (guideKeyValue) {
            Intent intent = new Intent(this,
                    GuideActivity.class);
            startActivity(intent);
            // commit writes synchronously, so the flag is stored before the screen closes.
            pref.edit().putBoolean(guideKey, false).commit();
            this.finish();
        } else {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            this.finish();
        }
    }

    static void initAdImage(Welcome welcome) {
        Logger.d("t", "initAdImage");
        SectionApi.fetchSectionContentPage(welcome, 3712, 20, new WelcomeAdCallback(welcome));
    }

    static void initWelcome(Welcome welcome) {
        Logger.d("t", "initWelcome");
        AccountManager.getInstance().loginWithLastAccount(welcome, new WelcomeLoginCallback(welcome));
    }

    static void showAdImage(Welcome welcome) {
        Logger.d("t", "showAdImage");
        ConfigStore config = new ConfigStore(welcome);
        // The ad URL comes from ConfigStore, so this shows whatever URL was last stored under that
        // key.
        String adImageUrl = config.getString("ad_image_url");
        config.close();
        ImageLoader loader = new ImageLoader(welcome);
        loader.setMode(0);
        // Called with no listener; the returned bitmap decides the path, and null goes straight to
        // the next page.
        Bitmap bitmap = loader.loadImage(adImageUrl, null);
        // 没有广告图时直接进入下一页，否则先翻转布局再显示广告图
        if (bitmap == null) {
            welcome.startNextPage();
        } else {
            BitmapDrawable drawable = new BitmapDrawable(welcome.getResources(), bitmap);
            // Half the width and height give the centre of the background image, e.g. 720 by 1280
            // gives 360 and 640.
            Rotate3dAnimation animation = new Rotate3dAnimation(welcome.bgImage.getWidth() / 2,
                    welcome.bgImage.getHeight() / 2, 0.0F, 90.0F, 0.0F, 400.0F);
            animation.setDuration(1000L);
            // fillAfter keeps the animation's final state after the one-second run, and the
            // listener receives the ad drawable.
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateInterpolator(3.0F));
            animation.setAnimationListener(new WelcomeSplashAnimationListener(welcome, drawable));
            welcome.layoutView.startAnimation(animation);
        }
    }

    static void openNextPage(Welcome welcome) {
        // Gives the other classes in the package access to the private startNextPage.
        welcome.startNextPage();
    }

}
