/*
 * Hosts five tab activities in a TabHost backed by a LocalActivityManager, and forwards its pause,
 * resume and destroy calls to that manager. Custom bottom buttons mark themselves pressed and post
 * their index 0–4 to tabHandler after 50 ms. onActivityResult turns a picked video (codes 10 and
 * 5) into an UploadTask with a saved thumbnail, or saves a captured bitmap (code 20) as a JPEG. In
 * each case it then opens ShearSite. Child tabs call isInitialized and showCloseAnimation for
 * their double-back exit.
 */
package com.ng.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TabHost;

import cn.jpush.android.api.JPushInterface;

import com.ng.UpdateChecker;
import com.ng.activity.home.tv.TVParentSectionActivity;
import com.ng.activity.more.ShearSite;
import com.ng.activity.my.MyActivity;
import com.ng.feeflag.AppUtils;
import com.ng.ui.SafeDialog;
import com.ng.upload.core.UploadTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ql.util.FileUtils;

import smc.ng.dxtv.hq.R;

public class MainTabActivity extends Activity implements View.OnClickListener {

    public Button recommendButton, liveButton;
    /**
     * Runs each tab's activity inside this one. It is created in onCreate and driven by this
     * activity's lifecycle methods.
     */
    LocalActivityManager activityManager;
    TabHost tabHost;
    private Button moreButton, channelButton, newsButton;
    private Animation tvCloseAnimation;
    private final int tabCount = 5;
    /**
     * Set in onCreate to a fifth of the display width, for example 1080 px gives 216.
     */
    private int tabWidth = 0;
    /**
     * Becomes true only at the end of onCreate. BaseHomeTabActivity checks it before a back press
     * may exit.
     */
    private boolean initialized = false;
    private final int defaultTab = 0;
    private final Handler tabHandler = new TabHandler(this);

    private final TabHost.OnTabChangeListener tabChangeListener = new TabChangeListener(this);


    /**
     * Takes a MINI_KIND frame from the video and scales it, then writes it as a PNG under thumb/
     * in the video download directory, named by a millisecond timestamp. It returns the absolute
     * path, or null when no frame is produced or writing throws. Callers build an upload only on a
     * non-empty path. The quality value 40 is ignored for lossless PNG.
     */
    private static String saveVideoThumbnail(String videoPath) {
        String saveThumbnailPath = null;
        // A MINI_KIND frame scaled to 320x240.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND), 320, 240);
        if (bitmap != null) {
            try {
                String captureFileName = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".png";
                File file = new File(AppUtils.getVideoDownloadDir(), "thumb/" + captureFileName);
                // Creates the thumb directory the first time it is needed.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                BufferedOutputStream bos =
                        new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.PNG, 40, bos);
                bos.flush();
                bos.close();
                saveThumbnailPath = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return saveThumbnailPath;
    }

    /**
     * Sets all five buttons back to their default backgrounds, so that only the one marked next
     * looks pressed.
     */
    private void resetTabBackgrounds() {
        recommendButton
                .setBackgroundResource(R.drawable.btn_recommend_default);
        moreButton.setBackgroundResource(R.drawable.btn_setting_default);
        liveButton.setBackgroundResource(R.drawable.btn_live_default);
        newsButton.setBackgroundResource(R.drawable.btn_channel_default);
        channelButton.setBackgroundResource(R.drawable.btn_activity_default);
    }

    /**
     * Hides the tab content and plays the tv_off animation on the tv_close view. The
     * AnimationEndListener attached in onCreate handles its end.
     */
    public final void showCloseAnimation() {
        findViewById(R.id.ly_content).setVisibility(View.GONE);
        findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_close).startAnimation(tvCloseAnimation);
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10: a content Uri from a video picker. The row gives the display name and the file
        // path.
        if (resultCode == RESULT_OK && requestCode == 10 && data.getData() != null) {
            Uri originalUri = data.getData();
            String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
            Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
            if (cursor == null) {
                return;
            }
            int column_index;
            String path;
            UploadTask i = null;
            cursor.moveToFirst();
            column_index = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
            String title = cursor.getString(column_index);
            column_index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            path = cursor.getString(column_index);
            cursor.close();
            // A single timestamp T, to the millisecond, names both uploads. The video becomes T
            // plus its own extension, and the thumbnail T plus .png.
            String captureFileName = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
            String thumbnail = saveVideoThumbnail(path);
            // If the thumbnail could not be saved, no task is built and nothing is opened.
            if (!TextUtils.isEmpty(thumbnail)) {
                i = new UploadTask();
                i.setVideoName(title);
                i.setLocalFilePath(path);
                i.setExtraInfo(thumbnail);
                i.setFileName(captureFileName + "." + FileUtils.getExtension(new File(path)));
                i.setStatusMessage(captureFileName + "." + FileUtils.getExtension(new File(thumbnail)));
                i.setUploadDirectoryPath("video");
            }
            if (i != null) {
                Intent intent = new Intent();
                intent.setClass(this, ShearSite.class);
                // Type 3 marks a video share. The UploadTask is passed whole as the info extra.
                intent.putExtra("type", 3);
                intent.putExtra("info", i);
                intent.putExtra("content", "");
                startActivity(intent);
            }
        } else if (resultCode == RESULT_OK && requestCode == 5) {
            UploadTask i = null;
            long d = data.getLongExtra("id", 0);
            if (d != 0) {
                Cursor cursor = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Video.Media._ID + "=" + d, null, null);
                int column_index;
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        String path;
                        column_index = cursor
                                .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                        String title = cursor.getString(column_index);
                        column_index = cursor
                                .getColumnIndex(MediaStore.Video.Media.DATA);
                        path = cursor.getString(column_index);
                        String captureFileName = new SimpleDateFormat(
                                "yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
                        String thumbnail = saveVideoThumbnail(path);
                        if (!TextUtils.isEmpty(thumbnail)) {
                            i = new UploadTask();
                            i.setVideoName(title);
                            i.setLocalFilePath(path);
                            i.setExtraInfo(thumbnail);
                            i.setFileName(captureFileName + "." + FileUtils.getExtension(new File(path)));
                            i.setStatusMessage(captureFileName + "." + FileUtils.getExtension(new File(thumbnail)));
                            i.setUploadDirectoryPath("video");
                        }
                    }
                }
                // The cursor is closed whether or not a row was read.
                if (cursor != null) {
                    cursor.close();
                }
                if (i != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, ShearSite.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("info", i);
                    intent.putExtra("content", "");
                    startActivity(intent);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 20) {
            String strDir = null;
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap b = (Bitmap) extras.get("data");
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    String mPictureFileName = format.format(new Date()) + ".jpg";
                    File f = new File(Environment.getExternalStorageDirectory(), "/DCIM/tiyuhiu/" + mPictureFileName);
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                    }
                    strDir = f.getAbsolutePath();
                    FileOutputStream os = new FileOutputStream(strDir);
                    b.compress(Bitmap.CompressFormat.JPEG,
                            100, os);
                    os.flush();
                    os.close();
                } catch (Exception ioe) {
                    ioe.printStackTrace();
                    // On any failure the path is cleared, so the share screen is not opened.
                    strDir = null;
                }

            }
            if (!TextUtils.isEmpty(strDir)) {
                Intent intent = new Intent();
                intent.setClass(this, ShearSite.class);
                // Type 2 marks a picture share, passed by file path.
                intent.putExtra("type", 2);
                intent.putExtra("path", strDir);
                intent.putExtra("content", "视频上传");
                startActivity(intent);
            }
        } else {
            // Other request codes and any non-OK result go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recommend:
                resetTabBackgrounds();
                recommendButton
                        .setBackgroundResource(R.drawable.btn_recomment_pressed);
                // The pressed background changes at once. The handler receives this button's index
                // after a 50 ms delay.
                tabHandler.sendEmptyMessageDelayed(0, 50);
                break;
            case R.id.btn_live:
                resetTabBackgrounds();
                liveButton.setBackgroundResource(R.drawable.btn_live_pressed);
                tabHandler.sendEmptyMessageDelayed(1, 50);
                break;
            case R.id.btn_news:
                resetTabBackgrounds();
                newsButton
                        .setBackgroundResource(R.drawable.btn_channel_pressed);
                tabHandler.sendEmptyMessageDelayed(2, 50);
                break;
            case R.id.btn_chanel:
                resetTabBackgrounds();
                channelButton
                        .setBackgroundResource(R.drawable.btn_activity_pressed);
                tabHandler.sendEmptyMessageDelayed(3, 50);
                break;
            case R.id.btn_more:
                resetTabBackgrounds();
                moreButton.setBackgroundResource(R.drawable.btn_setting_pressed);
                tabHandler.sendEmptyMessageDelayed(4, 50);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        com.umeng.fb.b_2.a(this, com.umeng.fb.a_2.AlertDialog);
        com.umeng.fb.b_2.b();
        com.umeng.b.b_2.a();
        com.umeng.b.b_2.a(this);
        com.umeng.a.a_2.c(this);
        // JPush is started with the application context, not with this activity.
        JPushInterface.init(getApplicationContext());
        tvCloseAnimation = AnimationUtils.loadAnimation(this, R.anim.tv_off);
        tvCloseAnimation.setAnimationListener(new AnimationEndListener(this, this));
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_main);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // false selects multi-activity mode, so every tab keeps its own activity. dispatchCreate
        // passes the saved state on to those activities.
        activityManager = new LocalActivityManager(this, false);
        activityManager.dispatchCreate(savedInstanceState);

        recommendButton = (Button) findViewById(R.id.btn_recommend);
        moreButton = (Button) findViewById(R.id.btn_more);
        liveButton = (Button) findViewById(R.id.btn_live);
        newsButton = (Button) findViewById(R.id.btn_news);
        channelButton = (Button) findViewById(R.id.btn_chanel);

        recommendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        liveButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        channelButton.setOnClickListener(this);

        // setup with the activity manager must come before addTab, because each tab's content is
        // an Intent launched as an embedded activity.
        tabHost.setup(activityManager);
        tabHost.addTab(tabHost.newTabSpec("Tab1").setIndicator("Tab1")
                .setContent(new Intent(MainTabActivity.this, RecommendActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("Tab2").setIndicator("Tab2")
                .setContent(new Intent(MainTabActivity.this, TVParentSectionActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("Tab3").setIndicator("Tab3")
                .setContent(new Intent(MainTabActivity.this, ChannelActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("Tab4").setIndicator("Tab4")
                .setContent(new Intent(MainTabActivity.this, NewsActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("Tab5").setIndicator("Tab5")
                .setContent(new Intent(MainTabActivity.this, MyActivity.class)));
        tabHost.setOnTabChangedListener(tabChangeListener);
        // The first tab is the one shown at start, so its button starts out pressed.
        recommendButton
                .setBackgroundResource(R.drawable.btn_recomment_pressed);
        tabWidth = getWindowManager().getDefaultDisplay().getWidth() / 5;
        UpdateChecker.checkUpdate(this, null);
        // Set last, so child tabs see false if onCreate has not finished.
        initialized = true;
    }

    @Override
    protected Dialog onCreateDialog(int code) {
        // Every dialog code gets a SafeDialog created with false.
        return new SafeDialog(this, false);
    }

    @Override
    public void onPause() {
        // isFinishing tells the manager whether the embedded activities are being finished along
        // with this one. onDestroy passes the same flag to dispatchDestroy.
        activityManager.dispatchPause(isFinishing());
        super.onPause();
    }

    @Override
    public void onResume() {
        activityManager.dispatchResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        activityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

}
