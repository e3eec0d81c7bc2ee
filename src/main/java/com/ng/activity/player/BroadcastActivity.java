/*
 * Runs a full-screen and in-page player for a broadcast channel or a direct stream URL, along with
 * its program tabs, comments, sharing and favorites. onCreate reads the intent extras, builds the
 * mini and full control panels and the tab pager, and prepares the channel-detail request.
 * Playback always goes through initPlayer, which creates the engine and wires its listeners, and
 * then startPlayback, which opens the current url and prepares it; startPlayback calls initPlayer
 * itself when no player exists. playUrl swaps streams and, for time-shift URLs, parses the begin
 * and end times that the ACTION_UP seek in onTouchEvent later uses to rebuild the URL. applyLayout
 * switches between mini layouts (1, 2) and full layouts (11 to 13) and saves the choice. Fields
 * such as url, contentType, timeShifted, seekPending and the -1 sentinels in savedVolume and
 * savedBrightness are shared by these paths and by the static helpers.
 */
package com.ng.activity.player;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ng.MyApplication;
import com.ng.activity.player.fragments.AlbumFragment;
import com.ng.activity.player.fragments.LiveFragment;
import com.ng.activity.share.ShareActivity2;
import com.ng.activity.share.ShareContent;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.account.FavoriteManager;
import com.ng.a.sportparade.UrlCallback;
import com.ng.settings.PlayerSettings;
import com.ng.superuser.PayHelper;
import com.jalnefen.pms.core.pojo.BroadcastChannel;
import com.jalnefen.pms.core.pojo.FavoriteInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

import io.vov.vitamio.LibsChecker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.activity.customtitle.FragmentActActivity;
import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponseCallback;
import org.ql.imageloader.ImageLoader;
import org.ql.util.log.Logger;
import org.ql.utils.storage.ConfigStore;
import org.ql.views.KeyboardLayout;
import org.ql.views.pagerindicator.TabPageIndicator;

public class BroadcastActivity extends FragmentActActivity implements SurfaceHolder.Callback, PlayerController {
    /**
     * Fed from onTouchEvent; when it consumes an event, the ACTION_UP handling there (time-shift
     * seek, sentinel reset, overlay hide) is skipped for that event.
     */
    private GestureDetector gestureDetector;
    private KeyboardLayout keyboardLayout;
    public PlayerEngine player;
    /**
     * contentType comes from the intent (default 1). The value 4 takes the channel path with the
     * middle tab. Only 2 and 12 keep the previous and next buttons enabled, and only 12 sends them
     * to AlbumFragment.
     */
    int contentType, videoId, feeFlag;
    /**
     * 0 means no vote, 1 is set by btn_up and 2 by btn_down; the two buttons clear each other, so
     * at most one is active.
     */
    private int commentMode;
    public ControlPanel controlPanel;
    public MiniMediaController miniPanel;
    /**
     * The address currently being played. playUrl, loadChannelList (when no callback is given) and
     * the time-shift seek in onTouchEvent replace it, and savePlayPosition uses it as part of its
     * key.
     */
    String url;
    private String coverUrl;
    private String title;
    View fullPlayerLayout, miniPlayerLayout;
    private View titleLayout;
    View operationLayout;
    View welcomeLayout;
    ImageView logoView, operationBg, operationPercent;
    public BroadcastChannel channel;
    TextView titleView, touchTimeView;
    FragmentAdapter pagerAdapter;
    private ViewPager pager;
    private TabPageIndicator indicator;
    private SurfaceView surfaceView;
    /**
     * screenOrientation 0 allows mini/full switching; 2 and 3 lock a full-screen landscape player
     * and make the switch button finish the activity. savedVolume is -1 between gestures so
     * adjustVolume re-reads the stream level at the start of each drag.
     */
    int screenOrientation = 0, savedVolume = -1, maxVolume, retryCount = 0;
    /**
     * -1 between gestures; adjustBrightness reads the window brightness on the first call after a
     * reset, and onTouchEvent sets it back to -1 on ACTION_UP.
     */
    float savedBrightness = -1;
    /**
     * urlProvided is set when the intent carried a url or data URI. seekPending makes the next
     * startPlayback seek to 500 and stops savePlayPosition from writing. timeShifted keeps the
     * seek bars enabled in startPlayback.
     */
    boolean directSend = false, sinaSelected = false, tencentSelected = false,
            urlProvided = false, seekPending = false, replay = false, timeShifted = false, touchSeeking = false;
    private boolean started = false;
    private boolean isPush = false;
    /**
     * Set when the play button stops a prepared player, so onResume does not prepare it again;
     * cleared when the button starts playback.
     */
    private boolean pausedByUser;
    /**
     * Captured in onPause and drawn once onto the new surface in surfaceCreated, then dropped.
     */
    private Bitmap lastFrame;
    private int parentId;
    EditText commentEdit;
    public View backButton, forwardButton, liveButton;
    View collectionButton;
    AudioManager audioManager;
    private ImageLoader imageLoader;
    private GestureListener gestureListener;
    PlayerSettings appCache;
    /**
     * beginMillis holds the time-of-day of the time-shift begin value in seconds, as computed in
     * playUrl; on ACTION_UP, seekPosition minus beginMillis gives the offset in seconds from the
     * begin time.
     */
    long beginMillis, seekPosition, lastTouchTime = 0;
    private String beginTimeText;
    public TextView bufferPercent;
    Toast toast;

    /**
     * Writes the same text to the full player's title and to the first tv_title found in the
     * activity; the title field is later used when a favorite is added.
     */
    private void setTitleText(String _title) {
        title = _title;
        ((TextView) fullPlayerLayout.findViewById(R.id.tv_title)).setText(_title);
        ((TextView) findViewById(R.id.tv_title)).setText(_title);
    }

    AdsPauseController overlayController;

    /**
     * Each listener below is created once and bound to this activity, so every player built by
     * initPlayer or opened by startPlayback reuses the same instances.
     */
    private final HttpResponseCallback detailCallback = new ChannelDataListener(this);

    private final BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    private final PlayerListener playerListener = new ListenerHolder(this);

    /**
     * Keeps the mini and full panels in the same loading state; each caller that starts or ends
     * loading goes through here.
     */
    private void updatePanels(boolean loading) {
        miniPanel.setLoading(loading);
        controlPanel.setLoading(loading);
    }

    /**
     * After this, the next startPlayback disables both seek bars because timeShifted is false.
     */
    static void clearTimeShift(BroadcastActivity activity) {
        activity.timeShifted = false;
    }

    /**
     * 按增量调节屏幕亮度，并更新亮度指示条
     */
    static void adjustBrightness(BroadcastActivity activity, float delta) {
        // A negative value marks the first call of a drag. A window brightness of 0 or below
        // (including the default that follows the system setting) starts from 0.5, and anything
        // between 0 and 0.01 is raised to 0.01.
        if (activity.savedBrightness < 0.0F) {
            activity.savedBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (activity.savedBrightness <= 0.0F) {
                activity.savedBrightness = 0.5F;
            }
            if (activity.savedBrightness < 0.01F) {
                activity.savedBrightness = 0.01F;
            }
            // The brightness background and indicator are shown only at the start of a drag; later
            // calls just resize the bar.
            activity.operationBg.setImageResource(R.drawable.video_brightness_bg);
            activity.operationLayout.setVisibility(View.VISIBLE);
        }
        // The delta is always applied to the value saved at the start of the drag, not to the last
        // value set, so repeated calls with a growing delta do not add up. Example: saved 0.5 plus
        // delta 0.3 gives 0.8; 0.5 plus 0.7 is clamped to 1.0.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = activity.savedBrightness + delta;
        if (attributes.screenBrightness > 1.0F) {
            attributes.screenBrightness = 1.0F;
        } else if (attributes.screenBrightness < 0.01F) {
            attributes.screenBrightness = 0.01F;
        }
        activity.getWindow().setAttributes(attributes);
        // The bar width is the brightness fraction of the operation_full width, so 0.8 on a
        // 200-pixel track gives a 160-pixel bar.
        ViewGroup.LayoutParams percentParams = activity.operationPercent.getLayoutParams();
        float fullWidth = activity.findViewById(R.id.operation_full).getLayoutParams().width;
        percentParams.width = (int) (attributes.screenBrightness * fullWidth);
        activity.operationPercent.setLayoutParams(percentParams);
    }

    static void updateTitle(BroadcastActivity activity, String title) {
        activity.setTitleText(title);
    }

    static void setLoading(BroadcastActivity activity, boolean loading) {
        activity.updatePanels(loading);
    }

    /**
     * 按增量调节媒体音量，并更新音量指示条
     */
    static void adjustVolume(BroadcastActivity activity, float delta) {
        // -1 marks the first call of a drag; the current music-stream level is read once and
        // floored at 0 so the bar and the arithmetic start from a valid level.
        if (activity.savedVolume == -1) {
            activity.savedVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (activity.savedVolume < 0) {
                activity.savedVolume = 0;
            }
            activity.operationBg.setImageResource(R.drawable.video_volumn_bg);
            activity.operationLayout.setVisibility(View.VISIBLE);
        }
        // The delta is a fraction of the maximum, truncated toward zero and added to the saved
        // level. Example: max 15, saved 6, delta 0.4 gives 6 + 6 = 12; delta -0.5 gives (int) -7.5
        // = -7, so -1, which is clamped to 0.
        int volume = (int) (activity.maxVolume * delta) + activity.savedVolume;
        if (volume > activity.maxVolume) {
            volume = activity.maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        // Flag 0 sets the volume without the system volume UI, since this method draws its own
        // indicator.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        ViewGroup.LayoutParams percentParams = activity.operationPercent.getLayoutParams();
        // Integer math: level 12 of 15 on a 200-pixel track gives 12 * 200 / 15 = 160 pixels.
        percentParams.width = volume * activity.findViewById(R.id.operation_full).getLayoutParams().width
                / activity.maxVolume;
        activity.operationPercent.setLayoutParams(percentParams);
        // Keeps the full control panel visible for 3000 ms while the volume is being dragged.
        activity.controlPanel.show(3000, false);
    }

    /**
     * The next startPlayback then seeks to 500 around prepare, and savePlayPosition writes nothing
     * until startPlayback clears the flag.
     */
    static void markSeekPending(BroadcastActivity activity) {
        activity.seekPending = true;
    }

    /**
     * The next ACTION_UP that the gesture detector does not consume then rebuilds the time-shift
     * URL from seekPosition and reopens it.
     */
    static void startTouchSeek(BroadcastActivity activity) {
        activity.touchSeeking = true;
    }

    /**
     * Measured once in onCreate and shared by all instances; the landscape layouts use
     * screenHeight as the width and screenWidth as the height.
     */
    private static int screenWidth = 0, screenHeight = 0, miniPlayerHeight = 0;
    private final PreparedListener playbackListener = new PreparedHandler(this);

    /**
     * Called from onPause (only when the player is prepared) and from onDestroy, before the player
     * is released.
     */
    private void savePlayPosition() {
        // Nothing is stored while a seek is pending or for contentType 4. Only a seekable player
        // with a positive getCurrentPosition() value writes "seekto_" + url.
        if (!seekPending) {
            if (contentType == 4) {
                return;
            }
            if (player != null) {
                if (player.isSeekable()) {
                    long pos = player.getCurrentPosition();
                    if (pos > 0) {
                        ConfigStore editor = new ConfigStore(this);
                        editor.putLong("seekto_" + url, pos);
                        editor.apply();
                    }
                }
            }
        }
    }

    /**
     * Message 0 is posted 3000 ms after returning to a mini layout and removed on rotating to
     * landscape; message 1024 is posted 3000 ms after the gesture guide is shown.
     */
    final Handler uiHandler = new UiMessageHandler(this);

    /**
     * Opens and prepares the current url on the existing player, or on a new one from initPlayer.
     * Any exception while opening resets the play icons and stops here, so the tabs, ad overlay
     * and prepare steps below run only after a successful open.
     */
    final void startPlayback() {
        if (player == null)
            initPlayer();
        // The sensor orientation is requested only on the first start in the in-page player,
        // and only when auto-rotate is enabled. If auto-rotate is off, firstOrientation stays true
        // and the check repeats on the next start.
        if (firstOrientation && !urlProvided && screenOrientation == 0) {
            if (appCache.isAutoRotatePlayer()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                firstOrientation = false;
            }
        }
        // Seek bars stay enabled only for time-shift playback set up by playUrl; ordinary live and
        // on-demand starts lock them.
        if (!timeShifted) {
            controlPanel.setSeekBarEnabled(false);
            miniPanel.setSeekBarEnabled(false);
        }

        try {

            // For contentType 4 the player is always cleared first, so the same-URL shortcut below
            // never applies and the stream is always reopened.
            if (4 == contentType) {
                if (player != null && player.isPrepared()) {
                    player.resume();
                }
                player.clear();
            }
            // When the same url is already loaded, only the loading state is cleared; the stream
            // is not reopened.
            if (player.isCurrentUrl(url) && 4 != contentType) {
                updatePanels(false);
            } else {
                // The player is cleared before the new url is opened. Completion events are
                // detached, and the prepared and error handlers are attached each time, because
                // clear may drop them. The player is then held paused and the panels show loading
                // until the prepared handler runs.
                player.resume();
                player.clear();
                player.openUrl(url, videoId, contentType);
                player.setOnCompletionListener(null);
                player.setOnPreparedListener(playbackListener);
                player.setOnErrorListener(progressListener);
                player.pause();
                updatePanels(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setPlayIcons(false);
            return;
        }


        // Any pause advertisement is suspended once playback is starting.
        if (overlayController != null) {
            overlayController.suspendPauseAd();
        }

        // Resets the shared code to null before the live tab in the middle of the pager is
        // refreshed; onPlayButtonClick sets it back when playback is stopped.
        FragmentAdapter.defaultCode = null;
        if (!urlProvided) {
            pagerAdapter.refreshLiveFragment(pagerAdapter.getCount() / 2);
        }
        // Order matters by engine: a LivePlayer gets the seek before prepare, and any other engine
        // gets it after prepare. The flag is cleared in either case so only one start seeks.
        if (seekPending) {
            if (player instanceof LivePlayer) {
                player.seekTo(500);
                player.prepare();
            } else {
                player.prepare();
                player.seekTo(500);
            }
        } else {
            player.prepare();
        }
        seekPending = false;
        // Icons switch to pause as soon as prepare is requested, before the prepared callback
        // arrives.
        setPlayIcons(true);
    }

    final CompletionListener completionListener = new CompletionHandler(this);

    final BufferingListener infoListener = new BufferingHandler(this);

    /**
     * Replaces any existing engine with a new one for the current url. It must run after onCreate
     * has built surfaceView, miniPanel and controlPanel, because it dereferences all three.
     */
    public final void initPlayer() {

        //加入关闭后台音乐播放器的代码
        Intent intent = new Intent("com.android.music.musicservicecommand");
        // Sends the standard music-service command broadcast asking a background music player to
        // pause before this player takes audio.
        intent.putExtra("command", "pause");
        sendBroadcast(intent);

        // The previous engine is released before the reference is overwritten, so only one engine
        // holds the surface.
        if (player != null) {
            player.release();
        }
        // The factory chooses the engine type from the url; startPlayback later checks for
        // LivePlayer to choose the seek order.
        player = MediaPlayerFactory.create(this, url);
        player.setOnBufferingListener(infoListener);
        player.setPlayerListener(playerListener);
        player.updateSize();
        // The RGBA_8888 format is set on the holder before it is handed to the player as its
        // display.
        surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        player.setDisplay(surfaceView.getHolder());
        // Old controller timers and popups are cleared before both panels are rebound to the new
        // engine, so none of them refer to the released one.
        if (miniPanel != null) {
            miniPanel.dismissController();
        }
        if (controlPanel != null) {
            controlPanel.cancelTimer();
        }
        miniPanel.setControls(player, this);
        controlPanel.setControls(player, this);
    }

    /**
     * Attached as the error listener by startPlayback each time a url is opened.
     */
    private final ErrorListener progressListener = new ErrorHandler(this);

    private final View.OnTouchListener surfaceTouchListener = new EmptyTouchListener(this);
    private final Handler hideHandler = new HideBannerHandler(this);
    boolean controlsVisible = true;
    /**
     * Cleared only once the auto-rotate setting has allowed the sensor orientation in
     * startPlayback.
     */
    private boolean firstOrientation = true;

    /**
     * Applies a layout and also requests the matching screen orientation.
     */
    public final void applyLayoutDefault(int layoutId) {
        applyLayout(layoutId, true);
    }

    /**
     * 根据列表类型加载播放地址列表
     */
    public final void loadChannelList(int listId, final UrlCallback callback) {
        // Lists 1 and 2 follow the same steps; only list 2 logs its size. A null list shows a
        // toast and leaves the panels and url unchanged, and an empty list updates the panels but
        // keeps the old url.
        switch (listId) {
            case 1:
                List<Map<String, String>> clarityList = PlaylistLoader.load(channel, listId);
                if (clarityList != null) {
                    miniPanel.setClarityList(clarityList);
                    controlPanel.setClarityList(clarityList);

                    if (clarityList.size() > 0) {
                        // Without a callback, the url is taken at once from GlobalRefs.shared and
                        // the clarity icon is refreshed. With a callback, the url is requested
                        // asynchronously and the callback receives it.
                        if (callback == null) {
                            url = GlobalRefs.shared.getVideoUrl2();
                            miniPanel.updateClarityIcon();
                        } else {
                            GlobalRefs.shared.requestVideoUrl(BroadcastActivity.this, callback);
                        }

                    }
                } else {
                    ToastUtil.show(BroadcastActivity.this, "抱歉，暂无此资源");
                }
                break;
            case 2:
                List<Map<String, String>> clarityList1 = PlaylistLoader.load(channel, listId);
                if (clarityList1 != null) {
                    miniPanel.setClarityList(clarityList1);
                    controlPanel.setClarityList(clarityList1);
                    Logger.info("过滤回看资源" + clarityList1.size());

                    if (clarityList1.size() > 0) {
                        if (callback == null) {
                            url = GlobalRefs.shared.getVideoUrl2();
                            miniPanel.updateClarityIcon();
                        } else {
                            GlobalRefs.shared.requestVideoUrl(BroadcastActivity.this, callback);
                        }

                    }
                } else {
                    ToastUtil.show(BroadcastActivity.this, "抱歉，暂无此资源");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public final void playUrl(String url2, final int liveId) {
        // Only a positive liveId replaces videoId; 0, -1 and -2 keep the current id. Any prepared
        // player is handled and cleared before the new url is set up.
        if (liveId > 0) {
            videoId = liveId;
        }
        this.url = url2;
        if (player != null) {
            if (player.isPrepared()) {
                player.resume();
            }
            player.clear();
        }

        // -2 marks a time-shift URL. The begin value is the text between "begin=" and the first
        // "&" after it, so a "&" must follow it; the end value may instead run to the end of the
        // URL.
        if (-2 == liveId) {
            timeShifted = true;
            int beginIndex = url2.indexOf("begin=");
            String begin = url2.substring(beginIndex + 6, beginIndex + url2.substring(beginIndex).indexOf("&"));
            beginTimeText = begin;
            int endIndex = url2.indexOf("end=");
            String end;
            if (url2.substring(endIndex).indexOf("&") > 0) {
                end = url2.substring(endIndex + 4, endIndex + url2.substring(endIndex).indexOf("&"));
            } else {
                end = url2.substring(endIndex + 4);
            }
            // Only the part after the last "-" is kept, which is the HH:mm:ss time for a
            // yyyy-MM-dd-HH:mm:ss value.
            String beginFormate = begin.substring(begin.lastIndexOf("-") + 1);
            String endFormate = end.substring(end.lastIndexOf("-") + 1);
            // Hours and minutes come from fixed positions 0-2 and 3-5, and the seconds from
            // position 6 on. Example: a begin ending in -08:30:15 gives 8*3600 + 30*60 + 15 =
            // 30615 in beginMillis.
            long beginHours = Long.valueOf(beginFormate.substring(0, 2)) * 3600 + Long.valueOf(beginFormate.substring(3, 5)) * 60;

            // beginTimeText keeps the full begin text, which onTouchEvent parses again when a
            // touch seek rebuilds the URL.
            beginMillis = beginHours + Long.valueOf(beginFormate.substring(6));
            // Both seek bars are enabled and both controllers receive the begin offset and end
            // time before playback starts; timeShifted keeps startPlayback from disabling the bars
            // again.
            miniPanel.setSeekBarEnabled(true);
            controlPanel.setSeekBarEnabled(true);
            miniPanel.showController(true, true, beginMillis, endFormate, videoId, url, true);
            controlPanel.showController(true, true, beginMillis, endFormate, videoId, url, true);
            startPlayback();

        } else {
            // For a normal stream only the mini bar is disabled here; startPlayback then disables
            // both because timeShifted is false.
            timeShifted = false;
            miniPanel.setSeekBarEnabled(false);
            miniPanel.showController(true, false, 0, null, videoId, url, true);
            controlPanel.showController(true, false, 0, null, videoId, url, true);
            startPlayback();

        }

    }

    /**
     * Sets the big (full) and small (mini) play/pause buttons together; showing the play icon also
     * ends the loading state in both panels.
     */
    public final void setPlayIcons(boolean playing) {
        if (playing) {
            ((ImageButton) findViewById(R.id.mediacontroller_play_pause))
                    .setImageResource(R.drawable.mediacontroller_pause_button_big);
            ((ImageButton) findViewById(R.id.mini_mediacontroller_play_pause))
                    .setImageResource(R.drawable.mediacontroller_pause_button);
        } else {
            ((ImageButton) findViewById(R.id.mediacontroller_play_pause))
                    .setImageResource(R.drawable.mediacontroller_play_button_big);
            ((ImageButton) findViewById(R.id.mini_mediacontroller_play_pause))
                    .setImageResource(R.drawable.mediacontroller_play_button);
            updatePanels(false);
        }
    }

    @Override
    public final void reset() {
        // When the OS fee flag is 1, the download goes straight out if directSend is set,
        // and otherwise through the phone-checked payment flow. This path returns without the
        // "download started" toast.
        if (AppUtils.getOsFeeFlag(BroadcastActivity.this) == 1) {
            if (directSend) {
                AppUtils.downloadVideo(BroadcastActivity.this, this.url, titleView.getText().toString(), contentType, videoId);
            } else {
                PayHelper.payWithPhoneCheck(BroadcastActivity.this, parentId, videoId, contentType, new DownloadCallback(this));
            }

            return;
        }

        // On the default path the toast appears only when downloadVideo reports that the download
        // started.
        if (AppUtils.downloadVideo(BroadcastActivity.this, this.url, titleView.getText().toString(), contentType, videoId)) {
            ToastUtil.show(BroadcastActivity.this, "节目开始下载！");
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The current level is kept in savedVolume before the music stream is muted, and the
        // DelayedVolumeRestore runnable then runs on a separate thread that does not depend on
        // this activity's UI.
        if (audioManager != null) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

            new Thread(new DelayedVolumeRestore(this)).start();
        }

        // Controller timers are cancelled before the player is released so no scheduled update
        // touches it afterwards.
        if (this.miniPanel != null) {
            miniPanel.dismissController();
            miniPanel.cancelTimer();
        }
        if (this.controlPanel != null) {
            controlPanel.cancelTimer();
            controlPanel.dismissController();
        }
        // The position is saved before release, while the player can still report it.
        if (this.player != null) {
            savePlayPosition();
            if (player.isPrepared()) {
                player.resume();
            }
            player.release();
        }
        // Unregistering is wrapped in try because onCreate returns before registerReceiver when
        // the library check fails, and unregistering a receiver that was never registered throws.
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (imageLoader != null) {
            imageLoader.release();
        }
        super.onDestroy();
    }

    @Override
    public void lastOne(View view) {
        // Only contentType 12 responds; it assumes the pager's second fragment is an
        // AlbumFragment.
        if (12 == contentType) {
            ((AlbumFragment) pagerAdapter.getFragments().get(1)).playPrevious();
        }
    }

    @Override
    public void nextOne(View view) {
        if (12 == contentType) {
            ((AlbumFragment) pagerAdapter.getFragments().get(1)).playNext();
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Returns to the channel: list 1 is loaded and handed to ProgramSwitchListener, the
            // pager jumps to the middle tab, and that LiveFragment is refreshed and the channel
            // logo reloaded.
            case R.id.btn_live:
                liveButton.setVisibility(View.GONE);
                loadChannelList(1, new ProgramSwitchListener(this));
                ToastUtil.show(BroadcastActivity.this, "已到直播模式！");

                pager.setCurrentItem(pagerAdapter.getCount() / 2);
                pagerAdapter.refreshLiveFragment(pagerAdapter.getCount() / 2);
                ((LiveFragment) pagerAdapter.getFragments().get(pagerAdapter.getCount() / 2)).refreshData();

                loadCover(channel.getChannelLogo());
                break;
            case R.id.btn_comment_send:
                // The two-character minimum applies only when no vote is selected, so an up or
                // down vote can be sent with shorter text.
                if (commentEdit.getText().length() < 2 && commentMode == 0) {
                    ToastUtil.show(BroadcastActivity.this, "请认真填写评论内容！");
                    return;

                }
                // Sharing runs only after the comment is accepted. The edit box is disabled, and
                // each selected Weibo platform gets "#title#comment" only when a user is logged
                // in.
                if (AppUtils.postComment(this, commentEdit.getText().toString(), commentMode, videoId, contentType, commentEdit)) {
                    commentEdit.setEnabled(false);
                    if (AccountManager.getInstance().getCurrentUser() != null) {

                        String content = "#" + titleView.getText().toString() + "#" + commentEdit.getText().toString();
                        if (sinaSelected) {
                            AppUtils.shareToWeibo(this, videoId, contentType, content, coverUrl, WeiboPlatform.SINA_WEIBO, new SinaShareCallback(this));
                        }
                        if (tencentSelected) {
                            AppUtils.shareToWeibo(this, videoId, contentType, content, coverUrl, WeiboPlatform.TENCENT_WEIBO, new TencentShareCallback(this));
                        }

                    }
                    // Hides the keyboard after a successful send only; on failure it stays open
                    // for correction.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            0);
                }
                break;
            case R.id.btn_up:
                // The opposite button is reset first, then this one toggles: pressing it while
                // active returns commentMode to 0, otherwise it becomes active.
                findViewById(R.id.btn_down)
                        .setBackgroundResource(R.drawable.btn_down_selector);

                if (commentMode == 1) {
                    commentMode = 0;
                    findViewById(R.id.btn_up)
                            .setBackgroundResource(R.drawable.btn_up_selector);
                } else {

                    findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_pressed);
                    commentMode = 1;
                }
                break;
            // Mirrors btn_up with mode 2, so at most one vote mode is active.
            case R.id.btn_down:
                findViewById(R.id.btn_up)
                        .setBackgroundResource(R.drawable.btn_up_selector);
                if (commentMode == 2) {
                    commentMode = 0;
                    findViewById(R.id.btn_down).setBackgroundResource(
                            R.drawable.btn_down_selector);
                } else {

                    findViewById(R.id.btn_down)
                            .setBackgroundResource(R.drawable.btn_down_pressed);
                    commentMode = 2;
                }

                break;

            case R.id.btn_comment_sina:
                // Authorization is requested only for a logged-in user who has not yet authorized
                // this platform. The selection flag toggles either way, so it can be on without
                // authorization.
                WeiboAuthManager weiboManager = new WeiboAuthManager(BroadcastActivity.this);
                UserInfo user = AccountManager.getInstance().getCurrentUser();
                if (user != null) {
                    if (!weiboManager.isAuthorized(user.getId(), WeiboPlatform.SINA_WEIBO)) {
                        weiboManager.authorize(user.getId(), WeiboPlatform.SINA_WEIBO, new SinaSelectCallback(this));
                    }

                }
                sinaSelected = !sinaSelected;

                if (sinaSelected) {
                    findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
                } else {
                    findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
                }

                break;
            // Same toggle logic as the button above, for the other Weibo platform.
            case R.id.btn_comment_tengxun:
                WeiboAuthManager weiboManager1 = new WeiboAuthManager(BroadcastActivity.this);
                UserInfo user1 = AccountManager.getInstance().getCurrentUser();
                if (user1 != null) {
                    if (!weiboManager1.isAuthorized(user1.getId(), WeiboPlatform.TENCENT_WEIBO)) {
                        weiboManager1.authorize(user1.getId(), WeiboPlatform.TENCENT_WEIBO, new TencentSelectCallback(this));
                    }
                }
                tencentSelected = !tencentSelected;

                if (tencentSelected) {
                    findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
                } else {
                    findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
                }

                break;
            case R.id.btn_share:
                // Sharing needs channel data loaded by the detail request; without it the click is
                // ignored.
                if (channel == null) {
                    return;
                }
                String liveName = pagerAdapter.getLiveDescription();
                String[] shareContents;
                String shareText;
                // An empty live description leaves the program name out of both the share parts
                // and the text.
                if ("".equals(liveName)) {
                    shareContents = new String[]{getString(R.string.app_name),
                            titleView.getText().toString(), "正在直播"};
                    shareText = getString(R.string.app_name) + titleView.getText().toString()
                            + "正在直播《";
                } else {
                    shareContents = new String[]{
                            getString(R.string.app_name),
                            titleView.getText().toString(),
                            "正在直播《", liveName, "》"};
                    shareText = getString(R.string.app_name) + titleView.getText().toString() + "正在直播"
                            + "《" + liveName + "》";
                }
                // Texts of 35 characters or more are cut to their first 34 characters, spaces are
                // removed, and "..." is appended. A 40-character text becomes at most 37.
                if (shareText.length() >= 35) {
                    shareText = shareText.substring(0, 34).replaceAll(" ", "") + "...";
                }

                UserInfo currentUser = AccountManager.getInstance().getCurrentUser();
                // Guests share with user id -1.
                int userId =
                        (currentUser != null ? currentUser.getId() : -1);
                ShareContent shareContent = new ShareContent(shareContents, coverUrl, userId, videoId, contentType);

                String shareTitle = titleView.getText().toString();
                Intent share = new Intent(BroadcastActivity.this, ShareActivity2.class);
                share.putExtra("shareContent", shareContent);
                share.putExtra("description", shareText);
                share.putExtra("content_title", shareTitle);

                startActivity(share);
                break;
            case R.id.btn_collection:
                // The tag holds the favorite state set in onCreate. A missing tag counts as not
                // collected, and removing does not check for a login.
                if (collectionButton.getTag() != null && (Boolean) collectionButton.getTag()) {
                    collectionButton.setBackgroundResource(R.drawable.btn_collection_selector);
                    //取消收藏
                    FavoriteManager.getInstance().removeFavoriteByContent(BroadcastActivity.this, videoId, contentType, new RemoveCollectionCallback(this));
                } else {
                    // Adding needs a logged-in user; for a guest the click does nothing and the
                    // icon stays unchanged.
                    UserInfo user2 = AccountManager.getInstance().getCurrentUser();
                    if (user2 != null) {

                        int userId1 = AccountManager.getInstance().getCurrentUser().getId();
                        collectionButton.setBackgroundResource(R.drawable.btn_collection_pressed);
                        FavoriteInfo favorite = new FavoriteInfo(title, userId1, videoId, contentType, coverUrl);
                        FavoriteManager.getInstance().addFavorite(BroadcastActivity.this, favorite, new AddCollectionCallback(this));
                    }
                }

                break;

            default:
                break;
        }

    }

    /**
     * A null address is ignored and keeps the previous cover. coverUrl is also sent with shares
     * and favorites.
     */
    public final void loadCover(String coverUrlp) {
        if (coverUrlp == null) {
            return;
        }
        this.coverUrl = coverUrlp;
        // The mini player height is used as the logo height.
        final int thumbnailWidth = getResources().getDimensionPixelSize(R.dimen.minivideoplayer_height);

        // A non-null result is shown at once; null means the image is not ready yet and the
        // placeholder is shown, while CoverImageCallback gets the result later.
        Bitmap bitmap = imageLoader.load(coverUrlp, new CoverImageCallback(BroadcastActivity.this, thumbnailWidth));
        if (bitmap != null) {
            // For contentType 4 the logo keeps the fixed size set in onCreate. Otherwise it is
            // scaled to keep its aspect: a 400x300 bitmap with a 180-pixel height gets 180 * 400 /
            // 300 = 240 pixels of width.
            if (contentType != 4) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                ViewGroup.LayoutParams p = logoView.getLayoutParams();
                p.height = thumbnailWidth;
                p.width = thumbnailWidth * width / height;
                logoView.setLayoutParams(p);
            }
            logoView.setImageBitmap(bitmap);
        } else {
            if (contentType != 4) {
                logoView.setImageResource(R.drawable.nodata);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Standalone players (direct url or orientation 2/3) keep their fixed landscape layout
        // through rotation.
        if (urlProvided || screenOrientation == 2 || screenOrientation == 3) {
            return;
        }
        // Rotation changes the layout only once playback is seekable; before that the screen is
        // forced back to portrait.
        if (player != null && player.isSeekable()) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // The rotation has already happened, so the saved full layout is applied without
                // requesting an orientation. Pending hide messages are dropped and the pause ad is
                // shown.
                applyLayout(AppUtils.getPreferences(BroadcastActivity.this).getLayout("playerLayout"), false);
                uiHandler.removeMessages(0);
                if (overlayController != null) {
                    overlayController.showPauseAd();
                }

            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Back in portrait, mini layout 1 is applied, message 0 is scheduled for 3 s, the
                // gesture guide is hidden and the pause ad is removed.
                applyLayout(1, false);
                uiHandler.sendEmptyMessageDelayed(0, 3000);
                ImageView guide = (ImageView) findViewById(R.id.fill_player_gesture_guide);
                if (guide.getVisibility() == View.VISIBLE) {
                    guide.setVisibility(View.GONE);
                }
                if (overlayController != null) {
                    overlayController.hidePauseAd();
                }
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout is not set up if the Vitamio check fails, and onDestroy then runs with most
        // fields still null.
        if (!LibsChecker.checkVitamioLibs(this))
            return;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置屏幕长亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.applyFeatures(new int[]{-16});
        setContentView(R.layout.activity_vitamio_player);
        imageLoader = new ImageLoader(this);
        UserInfo authenticatedUser = AccountManager.getInstance().getCurrentUser();
        int userId = -1;
        if (authenticatedUser != null) {
            userId = authenticatedUser.getId();
        }
        VideoPlayerActivity.perpay = null;
        VideoPlayerActivity.checkDay = null;

        Application application = getApplication();

        appCache = new PlayerSettings(application);

        // Defaults when extras are missing: videoId 1, parentid -1, screenOrientation 0,
        // contentType 1, feeFlag 0.
        videoId = getIntent().getIntExtra("videoId", 1);
        parentId = getIntent().getIntExtra("parentid", -1);

        screenOrientation = getIntent().getIntExtra("screenOrientation", 0);

        replay = getIntent().getBooleanExtra("replay", false);
        url = getIntent().getStringExtra("url");
        // The intent data URI is used only when the url extra is null or empty; any non-null url,
        // even an empty one, makes urlProvided true.
        if (TextUtils.isEmpty(url) && getIntent().getData() != null) {
            url = getIntent().getData().toString();
        }
        if (url != null) {
            urlProvided = true;
        }
        contentType = getIntent().getIntExtra("contentType", 1);

        feeFlag = getIntent().getIntExtra("feeFlag", 0);
        Display display = getWindowManager().getDefaultDisplay();

        // Display size is read once here and stored in static fields that applyLayout uses for
        // every layout.
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        miniPlayerHeight = getResources().getDimensionPixelSize(R.dimen.minivideoplayer_height);

        miniPanel = new MiniMediaController(this,
                findViewById(R.id.rl_mini_videoview));
        controlPanel = new ControlPanel(this, findViewById(R.id.video_control), surfaceView);
        controlPanel.setBottomLine(findViewById(R.id.ly_line));

        isPush = this.getIntent().getBooleanExtra("isPush", false);
        final int ct = contentType;
        final int vi = videoId;
        // startPlayback sets this to null and onPlayButtonClick sets it back to this value.
        FragmentAdapter.defaultCode = "00000";
        bufferPercent = (TextView) findViewById(R.id.tvBufferpercent);
        backButton = findViewById(R.id.mediacontroller_back);
        forwardButton = findViewById(R.id.mediacontroller_forword);
        liveButton = findViewById(R.id.btn_live);
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        commentEdit = ((EditText) findViewById(R.id.btn_comment));
        operationLayout = findViewById(R.id.operation_volume_brightness);
        operationBg = ((ImageView) findViewById(R.id.operation_bg));
        operationPercent = ((ImageView) findViewById(R.id.operation_percent));
        fullPlayerLayout = findViewById(R.id.ic_palyer);
        miniPlayerLayout = findViewById(R.id.ic_mini_palyer);
        titleLayout = findViewById(R.id.rl_title);

        titleView = ((TextView) findViewById(R.id.tv_title));
        touchTimeView = (TextView) findViewById(R.id.tvTouchTime);
        surfaceView = (SurfaceView) findViewById(R.id.sf_videoview);
        surfaceView.setOnTouchListener(surfaceTouchListener);
        surfaceView.getHolder().addCallback(this);

        // Orientation 2 uses the horizontal welcome views; every other value uses the default
        // ones.
        if (screenOrientation == 2) {
            logoView = (ImageView) findViewById(R.id.iv_icon_h);
            welcomeLayout = findViewById(R.id.ly_welcome_h);
        } else {
            logoView = (ImageView) findViewById(R.id.iv_icon);
            welcomeLayout = findViewById(R.id.ly_welcome);
        }
        // Channel content gets the live background and a fixed logo size, so loadCover does not
        // resize the logo later.
        if (contentType == 4) {
            welcomeLayout.setBackgroundResource(R.drawable.mediacontroller_live_bg);
            logoView.setImageBitmap(null);
            ViewGroup.LayoutParams p = logoView.getLayoutParams();
            p.width = getResources().getDimensionPixelSize(R.dimen.tv_logo_width);
            p.height = getResources().getDimensionPixelSize(R.dimen.tv_logo_height);
            logoView.setLayoutParams(p);
        }

        welcomeLayout.setOnTouchListener(new ConsumeTouchListener(this));
        welcomeLayout.setVisibility(View.VISIBLE);
        collectionButton = findViewById(R.id.btn_collection);
        // With a direct url the adapter gets -1 in place of the content type; otherwise it gets
        // the intent's type.
        if (urlProvided) {
            FragmentManager fm = getSupportFragmentManager();

            pagerAdapter = new FragmentAdapter(fm, this, vi, -1, this);

        } else {
            FragmentManager fm = getSupportFragmentManager();
            pagerAdapter = new FragmentAdapter(fm, this, vi, ct, this);

        }

        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // A limit of 100 keeps pages within that distance attached, so later index lookups in
        // getFragments() find live fragments.
        pager.setOffscreenPageLimit(100);
        indicator.setViewPager(pager);

        // Channel content opens on the middle tab, which startPlayback and btn_live refresh as the
        // live tab; other content opens on the first tab.
        if (4 == contentType) {
            pager.setCurrentItem(pagerAdapter.getCount() / 2);
            indicator.setCurrentItem(pagerAdapter.getCount() / 2);
        } else {
            pager.setCurrentItem(0);
            indicator.setCurrentItem(0);
        }
        indicator.setOnPageChangeListener(new PageChangeListener(this));
        if (player != null) {
            if (player.isPrepared()) {
                player.resume();
            }
        }
        // Channel pages started without a url disable previous/next, show loading, and build the
        // detail request with the id, type, section and an optional push flag.
        if (!urlProvided && 4 == ct) {
            findViewById(R.id.mediacontroller_forword).setEnabled(false);
            findViewById(R.id.mediacontroller_back).setEnabled(false);
            updatePanels(true);

            HttpRequest request = new PortalQueryRequest(this);
            request.setUrl(AppUtils.buildApiUrl("/pms-service/broadcast/broadcast_detail"));

            Map<String, Object> requestParams = new HashMap<String, Object>();
            requestParams.put("id", String.valueOf(vi));
            requestParams.put("contentType", contentType);
            if (isPush) {
                requestParams.put("push", "1");
            }
            requestParams.put("sectionId", parentId);
            request.setParams(requestParams);

            request.setCallback(detailCallback);

        }

        // maxVolume sets the range that adjustVolume's delta is scaled to.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureListener = new GestureListener(this);
        gestureDetector = new GestureDetector(this, gestureListener);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboardLayout);
        keyboardLayout.setOnkbdStateListener(new KeyboardChangeListener(this));

        // Direct-url mode goes full-screen landscape with the surface sized screenHeight by
        // screenWidth. Clarity switching and previous/next are disabled, and the title comes from
        // the intent.
        if (urlProvided) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullPlayerLayout.setVisibility(View.VISIBLE);
            miniPlayerLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(screenHeight, screenWidth));
            String temp1 = getIntent().getStringExtra("title");

            setTitleText(temp1);
            findViewById(R.id.mediacontroller_clarity).setEnabled(false);
            ((ImageButton) findViewById(R.id.mediacontroller_clarity))
                    .setImageResource(R.drawable.mediacontroller_clarity_enable);
            findViewById(R.id.mediacontroller_back).setEnabled(false);
            findViewById(R.id.mediacontroller_forword).setEnabled(false);
        } else {
            // Orientations 2 and 3 get the same full-screen landscape set-up without the intent
            // title; only the in-page mode below loads the favorite state.
            if (screenOrientation == 2 || screenOrientation == 3) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullPlayerLayout.setVisibility(View.VISIBLE);
                miniPlayerLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(screenHeight, screenWidth));
                findViewById(R.id.mediacontroller_back).setEnabled(false);
                findViewById(R.id.mediacontroller_forword).setEnabled(false);
            } else {
                UserInfo user = AccountManager.getInstance().getCurrentUser();
                int currentUserId = -1;
                if (user != null) {
                    currentUserId = AccountManager.getInstance().getCurrentUser().getId();
                }

                // Status 1 marks a favorite and 0 does not; any other value leaves the tag unset,
                // which onClick treats as not collected.
                int collected = FavoriteManager.getInstance().getFavoriteStatus(
                        currentUserId, videoId, contentType);
                if (collected == 1) {
                    collectionButton.setTag(true);
                    collectionButton.setBackgroundResource(R.drawable.btn_collection_pressed);
                } else if (collected == 0) {
                    collectionButton.setTag(false);
                    collectionButton.setBackgroundResource(R.drawable.btn_collection_selector);
                }
            }
        }
        // Runs after the branches above, so previous/next stay enabled only for types 2 and 12 and
        // only where no branch above disabled them.
        if (contentType != 2 && contentType != 12) {
            findViewById(R.id.mediacontroller_back).setEnabled(false);
            findViewById(R.id.mediacontroller_forword).setEnabled(false);
        }

        // Listens for connectivity changes for the whole activity lifetime; onDestroy unregisters
        // it.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, mFilter);

    }

    @Override
    protected void onResume() {

        // Playback is prepared again on return unless the user stopped it with the play button.
        if (player != null && !pausedByUser) {
            player.prepare();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // A prepared player is handled, its loading state cleared and its position saved. A frame
        // is captured in every case so surfaceCreated can redraw it on the new surface.
        if (player != null) {
            if (player.isPrepared()) {
                player.resume();
                updatePanels(false);
                savePlayPosition();
            }
            lastFrame = player.captureFrame();
        }

        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back in the in-page full layout returns to mini layout 2 and consumes the key; every
        // other key, or back in another state, goes to the default handling.
        if (!urlProvided && screenOrientation == 0 && KeyEvent.KEYCODE_BACK == keyCode
                && fullPlayerLayout.getVisibility() == View.VISIBLE) {
            applyLayout(2, true);
            // Copies the full panel's progress to the mini controller so both show the same
            // position after the switch.
            MiniMediaController.seekOffset = ControlPanel.seekProgress;
            if (player.isFullScreen()) {
                setPlayIcons(true);
            } else {
                setPlayIcons(player.isPrepared());
            }

            uiHandler.sendEmptyMessageDelayed(0, 3000);

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Both controllers' popups are closed first. Layouts 1 and 2 are mini (portrait) and saved
     * under "miniPlayerLayout"; 11 to 13 are full (landscape) and saved under "playerLayout". An
     * unknown type only updates the fixed size and the controller indices.
     */
    public final void applyLayout(final int layoutType, final boolean setRequestedOrientation) {
        miniPanel.dismissPopup();
        controlPanel.hideImmediately();
        switch (layoutType) {
            // Layout 1 stretches the surface to the full screen width at the mini player height.
            case 1:

                if (setRequestedOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                miniPlayerLayout.setVisibility(View.VISIBLE);
                fullPlayerLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                surfaceView.setLayoutParams(
                        new RelativeLayout.LayoutParams(screenWidth, miniPlayerHeight));
                AppUtils.getPreferences(BroadcastActivity.this).saveLayout("miniPlayerLayout", layoutType);
                break;

            // Layout 2 fits the video's aspect at the mini height and centers it. Example: height
            // 360, 1280x720 video, 1080-pixel screen gives width 640 and left margin 220.
            case 2:

                if (setRequestedOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                miniPlayerLayout.setVisibility(View.VISIBLE);
                fullPlayerLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                // Without a known video width the previous surface size is kept.
                if (player.getVideoWidth() != 0) {
                    int width = ((int) (miniPlayerHeight * (player.getVideoWidth() * 1.0 / player
                            .getVideoHeight())));
                    RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width,
                            miniPlayerHeight);
                    layout.leftMargin = (screenWidth - width) / 2;
                    surfaceView.setLayoutParams(layout);
                }
                AppUtils.getPreferences(BroadcastActivity.this).saveLayout("miniPlayerLayout", layoutType);
                break;
            // Layout 11 stretches the surface over the whole landscape screen, with screenHeight
            // as width and screenWidth as height.
            case 11:
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                miniPlayerLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                fullPlayerLayout.setVisibility(View.VISIBLE);
                if (setRequestedOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(screenHeight, screenWidth));
                AppUtils.getPreferences(BroadcastActivity.this).saveLayout("playerLayout", layoutType);
                break;
            // Layout 12 keeps the aspect at full landscape height. Example: screenWidth 1080,
            // 1280x720 video gives width 1920, and a screenHeight of 1920 gives left margin 0.
            case 12:
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                fullPlayerLayout.setVisibility(View.VISIBLE);
                miniPlayerLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                if (setRequestedOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                if (player.getVideoWidth() != 0) {
                    int width = ((int) (screenWidth * (player.getVideoWidth() * 1.0 / player
                            .getVideoHeight())));
                    RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, screenWidth);
                    layout.leftMargin = (screenHeight - width) / 2;
                    surfaceView.setLayoutParams(layout);
                }

                AppUtils.getPreferences(BroadcastActivity.this).saveLayout("playerLayout", layoutType);
                break;

            // Layout 13 uses the full landscape width and a height of screenWidth * videoWidth /
            // videoHeight, centered vertically. Example: 720x1280 video on a 1080 screen gives
            // height 607 and margins of 236.
            case 13:
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                fullPlayerLayout.setVisibility(View.VISIBLE);
                miniPlayerLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                if (setRequestedOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                if (player.getVideoWidth() != 0) {
                    int height = ((int) (screenWidth * (player.getVideoWidth() * 1.0 / player
                            .getVideoHeight())));
                    RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(screenHeight, height);
                    layout.topMargin = (screenWidth - height) / 2;
                    layout.bottomMargin = (screenWidth - height) / 2;
                    Logger.info("h-->" + height);
                    Logger.info("top-->" + layout.topMargin);
                    surfaceView.setLayoutParams(layout);
                }
                AppUtils.getPreferences(BroadcastActivity.this).saveLayout("playerLayout", layoutType);
                break;
            default:
                break;
        }
        // The surface buffer is always set to the video's own size, whichever layout was chosen.
        surfaceView.getHolder().setFixedSize(player.getVideoWidth(), player.getVideoHeight());
        miniPanel.setSelectedIndex(layoutType);
        controlPanel.setLayoutMode(layoutType);
    }

    @Override
    public void onPlayButtonClick(View view) {
        // Only an ImageButton can stop playback; a prepared player is stopped and marked as paused
        // by the user, the live tab is refreshed and the pause ad resumes. Any other caller, or an
        // unprepared player, falls through to startPlayback.
        if (view instanceof ImageButton) {
            if (player != null && player.isPrepared()) {
                pausedByUser = true;
                player.stopPlayback();
                FragmentAdapter.defaultCode = "00000";
                if (!urlProvided) {
                    pagerAdapter.refreshLiveFragment(pagerAdapter.getCount() / 2);
                }
                setPlayIcons(false);
                if (overlayController != null) {
                    overlayController.resumePauseAd();
                }

                return;

            } else {
                pausedByUser = false;

            }
        }
        startPlayback();
    }

    int lastOrientationValue = -1;

    @Override
    public void onSwitchLayout(View view) {
        // The current mode comes from the full panel when the full layout is visible, otherwise
        // from the mini controller.
        int miniIndex = miniPanel.getSelectedIndex();
        int currentIndex;
        if (fullPlayerLayout.getVisibility() == View.VISIBLE) {
            currentIndex = controlPanel.getLayoutMode();
        } else {
            currentIndex = miniIndex;
        }
        // Mini layouts swap 1 and 2; full layouts cycle 11, 12, 13 and back to 11.
        switch (currentIndex) {
            case 1:
                applyLayout(2, true);
                break;

            case 2:
                applyLayout(1, true);
                break;
            case 11:
                applyLayout(12, true);
                break;

            case 12:
                applyLayout(13, true);
                break;
            case 13:
                applyLayout(11, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSwitchPlayerButtonClick(View view) {
        // Standalone players have no mini layout to return to, so the switch button closes the
        // activity.
        if (urlProvided || screenOrientation == 2 || screenOrientation == 3) {
            finish();
            return;
        }
        // Going full screen from the mini layout requires a seekable player first.
        if (!player.isSeekable() && miniPlayerLayout.getVisibility() == View.VISIBLE) {
            ToastUtil.show(BroadcastActivity.this, "请先点击播放");
            return;
        }
        // The saved full layout is restored, with 11 as the default when none was saved.
        if (miniPlayerLayout.getVisibility() == View.VISIBLE) {
            applyLayout(AppUtils
                    .getPreferences(BroadcastActivity.this)
                    .getLayout("playerLayout", 11), true);

            // When the gesture guide is shown, a tap hides it and message 1024 is posted after 3
            // s; returning here skips the icon update below.
            if (MyApplication.shouldShowGestureGuide(BroadcastActivity.this)) {
                final ImageView guide = (ImageView) findViewById(R.id.fill_player_gesture_guide);
                guide.setVisibility(View.VISIBLE);

                guide.setOnClickListener(new HideViewClickListener(this, guide));
                uiHandler.sendEmptyMessageDelayed(1024, 3000);
                return;
            }
        } else {
            // The saved mini layout is restored, with 2 as the default, and message 0 is scheduled
            // for 3 s.
            applyLayout(AppUtils
                    .getPreferences(BroadcastActivity.this)
                    .getLayout("miniPlayerLayout", 2), true);
            uiHandler.sendEmptyMessageDelayed(0, 3000);
        }
        // A full-screen player always shows the pause icon; otherwise the icon follows whether the
        // player is prepared.
        if (player.isFullScreen()) {
            setPlayIcons(true);
        } else {
            setPlayIcons(player.isPrepared());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        // A consumed gesture returns true without the superclass call or the ACTION_UP handling
        // below.
        if (!gestureDetector.onTouchEvent(event)) {

            int action = event.getAction();

            switch (action & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_UP:

                    // Any drag ends here, so the gesture listener's scroll mode is reset on every
                    // release.
                    gestureListener.scrollMode = 0;
                    if (touchSeeking) {
                        touchSeeking = false;

                        touchTimeView.setVisibility(View.GONE);

                        Logger.trace("MotionEvent.ACTION_UP", "MotionEvent.ACTION_UP");

                        // The offset is in seconds from the begin time; it moves the full panel's
                        // seek bar and the shared seekProgress.
                        int offset = (int) (seekPosition - beginMillis);
                        controlPanel.seekBar.setProgress(offset);
                        ControlPanel.seekProgress = offset;
                        // Example: offset 3725 gives 1 h, 2 min and 5 s, shown as "01:02:05".
                        int h = offset / 3600;

                        int m = offset % 3600 / 60;

                        int s = offset % 60;
                        controlPanel.currentTimeView.setText("" + String.format("%02d", h) + ":" + String.format("%02d", m) + ":"
                                + String.format("%02d", s));
                        // The 19 characters after "begin=" are replaced with the parsed begin time
                        // plus the offset. Example: a begin of ...-08:00:00 with offset 90 becomes
                        // ...-08:01:30. If parsing fails, the old url is reopened.
                        int beginIndex = url.indexOf("begin=");
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
                        Date beginTime;

                        try {
                            beginTime = df.parse(beginTimeText);

                            Date temp = new Date(beginTime.getTime() + offset * 1000);
                            url = url.substring(0, beginIndex + 6) + df.format(temp)
                                    + url.substring(beginIndex + 6 + 19);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Logger.debug("broadcastActivity MotionEvent.ACTION_UP", url);

                        // The rebuilt url is always reopened as type 4 and held paused in the
                        // loading state until prepare completes.
                        player.resume();
                        player.clear();
                        player.openUrl(url, videoId, 4);

                        player.pause();
                        updatePanels(true);
                        player.prepare();

                    }

                    // Resets the sentinels so the next brightness or volume drag re-reads the
                    // system value, and hides the indicator 500 ms after the finger lifts.
                    savedVolume = -1;
                    savedBrightness = -1;
                    hideHandler.removeMessages(0);

                    hideHandler.sendEmptyMessageDelayed(0, 500);
                    break;
                default:
                    break;

            }
            // Non-gesture events also reach the activity's default handling, and its result is
            // returned.
            result = super.onTouchEvent(event);

        }
        return result;

    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        // Creates the engine once the surface exists, if a url is known and no player was built
        // yet.
        if (player == null && url != null) {
            this.initPlayer();
            player.setDisplay(surfaceView.getHolder());
        }
        // In direct-url mode the engine is always rebuilt (initPlayer releases any player created
        // just above), set to layout 12, and played with the full panel shown for 1,000,000 ms.
        if (urlProvided) {
            this.initPlayer();
            player.setDisplay(surfaceView.getHolder());
            applyLayout(12, true);
            setPlayIcons(true);
            controlPanel.show(1000000, true);
            updatePanels(true);

            this.startPlayback();
        }
        // The player is rebound to the new holder on every surface creation; a frame saved in
        // onPause is drawn once at the surface's position and then cleared.
        if (player != null) {
            player.setDisplay(arg0);
            if (lastFrame != null) {
                Canvas canvas = surfaceView.getHolder().lockCanvas();
                canvas.drawBitmap(lastFrame, surfaceView.getLeft(), surfaceView.getTop(), new Paint());
                surfaceView.getHolder().unlockCanvasAndPost(canvas);
                lastFrame = null;
            }
        }
    }

    /**
     * No resizing here; surface size is set only by applyLayout and the onCreate set-up.
     */
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
    }

}
