/*
 * Plays one video or channel and hosts the pager of related fragments below it. onCreate reads the
 * launch extras (video id, content type, an optional direct URL, orientation, fee values) and
 * builds the mini and full-screen controllers. setupViews then builds the pager and, unless a
 * direct URL was given, sends one detail request to the service path for the content type. playUrl
 * and startPlayback create or reuse a PlayerEngine, open the URL and prepare it. applyLayout
 * switches among two portrait mini layouts (1, 2) and three landscape full-screen layouts (11, 12,
 * 13), saving the last mode of each kind in preferences. Helper listener, handler and callback
 * classes built in the constructor act on this activity through its static helpers and
 * package-visible fields.
 */
package com.ng.activity.player;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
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
import com.ng.downloader.core.Downloader;
import com.ng.downloader.db.DownloadTaskDao;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.account.FavoriteManager;
import com.ng.a.sportparade.UrlCallback;
import com.ng.settings.PlayerSettings;
import com.ng.superuser.PayHelper;
import com.jalnefen.pms.api.VideoPlayLogger;
import com.jalnefen.pms.core.pojo.AdsInfo;
import com.jalnefen.pms.core.pojo.AlbumInfo;
import com.jalnefen.pms.core.pojo.BroadcastChannel;
import com.jalnefen.pms.core.pojo.FavoriteInfo;
import com.jalnefen.pms.core.pojo.GatherVideo;
import com.jalnefen.pms.core.pojo.OriginalVideo;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.jalnefen.pms.core.pojo.VideoInfo;

import io.vov.vitamio.LibsChecker;

import java.io.File;
import java.util.ArrayList;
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

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

public class VideoPlayerActivity
  extends FragmentActActivity
  implements android.view.SurfaceHolder.Callback, PlayerController
{

  /**
   * Static, so it is shared by every instance; onCreate sets it from the "videoId" extra and
   * playUrl overwrites it whenever it gets a positive id.
   */
  public static int videoId;
  /**
   * Read once from the default display in onCreate; landscape layouts use screenHeight as the
   * width and screenWidth as the height, so both are treated as portrait measurements.
   */
  private static int screenWidth = 0;//屏幕宽
  private static int screenHeight = 0;//屏幕高
  /**
   * Height of the portrait mini player in pixels, taken from the minivideoplayer_height dimension.
   */
  private static int miniHeight = 0;
  /**
   * Public statics read without an instance; onCreate overwrites all five from the intent, and
   * onDestroy resets only showDownloadBtn and checkDay.
   */
  public static String perpay = null;
  public static String checkDay = null;
  public static boolean showDownloadBtn = true;
  public static String productCode = null;
  public static String orderUrl = null;
  private ViewPager pager;//ViewPager
  private TabPageIndicator indicator;//指示标
  private SurfaceView surfaceView;
  View playerLayout;
  View miniLayout;
  private View titleBar;
  TextView titleText;
  View welcomeLayout;
  ImageView logoImage;
  private ImageLoader imageLoader;
  private KeyboardLayout keyboardLayout;
  EditText commentInput;//评论输入框
  long seekSeconds;//滑动时间
  TextView touchTimeText;
  Toast toast;
  private int contentId;//内容id
  private int shareType;//分享类型
  private int albumId;
  int contentType;//内容类型
  public PlayerEngine player;
  private PlayerGestureListener gestureListener;
  AdsPauseController adsPauseController;
  /**
   * Frame captured in onPause; surfaceCreated draws it on the new surface and then sets this back
   * to null.
   */
  private Bitmap pendingFrame;
  /**
   * Set when the user stops a prepared player with the play button; while true, onResume does not
   * call prepare.
   */
  private boolean userPaused;
  int feeFlag;//计费标志
  private int parentId;
  View volumeBrightnessPanel;
  ImageView operationBg;
  ImageView operationPercent;
  AudioManager audioManager;
  /**
   * Maximum of audio stream 3 (music), used to scale volume gestures in adjustVolume.
   */
  int maxVolume;
  private GestureDetector gestureDetector;
  /**
   * 0 means no vote, 1 the up button and 2 the down button; the minimum-length check on comments
   * applies only in mode 0.
   */
  private int commentMode;//评论模式
  PlayerSettings settings;//播放器设置
  /**
   * Its tag holds a Boolean favorite state set in onCreate; onClick reads it to choose between
   * removing and adding a favorite.
   */
  View collectButton;//收藏按钮
  private String imageUrl;
  private String titleText2;
  /**
   * startDate is taken in onCreate and endDate in onDestroy; together they feed the play log,
   * which is sent only for share type 2.
   */
  private Date startDate;
  private Date endDate;
  /**
   * Holds only a finished download task for this content; when it is non-null, startPlayback plays
   * the local file in place of the remote URL.
   */
  public Downloader downloader;
  FragmentAdapter adapter;//viewpager中 fragment的适配器
  /**
   * Comes from the "screenOrientation" extra; 0 is the normal portrait launch, while 2 and 3 force
   * landscape and turn the switch button into a close button.
   */
  private int screenOrientation = 0;//屏幕方向
  /**
   * Also forms the preference key "seekto_" plus this URL that saveSeekPosition writes.
   */
  String playUrl = null;
  public BroadcastChannel broadcastChannel;
  public VideoInfo videoInfo;//视频详情
  public OriginalVideo originalVideo;//原创视频详情
  public GatherVideo gatherVideo;//集锦视频详情
  public AlbumInfo albumInfo;//电视剧专辑
  /**
   * Set through markSeeking during a drag; onTouchEvent applies seekSeconds on ACTION_UP and
   * clears it.
   */
  boolean seeking = false;//正在拖动
  long lastTapTime = 0L;
  long lastSeekTime = 0L;
  /**
   * Checked by reset before downloading when the OS fee flag is 1.
   */
  boolean accessGranted = false;//是否允许访问
  private boolean adDisplayed = false;//广告是否播放
  public TextView bufferPercentText;//百分比
  /**
   * -1 is the sentinel for "no gesture baseline yet"; adjustVolume and adjustBrightness capture
   * the current level on the first call of a gesture, and ACTION_UP restores the sentinel.
   */
  int savedVolume = -1;
  float savedBrightness = -1.0F;
  public MiniMediaController miniController;
  public ControlPanel controller;
  public View backButton;
  public View forwardButton;
  public View liveButton;//直播按钮
  boolean sinaSelected = false;//是否选中sina微博
  boolean tencentSelected = false;//是否选择了腾讯微博
  /**
   * True when a "url" extra or intent data was supplied; detail requests, the orientation sensor
   * request and layout switching are then skipped.
   */
  boolean directUrlMode = false;
  /**
   * Set by markNeedsReload; the next startPlayback adds a seek to 500 around prepare, then clears
   * the flag.
   */
  boolean needsReload = false;
  private boolean fromPush = false;//true从推送进入的
  boolean replay = false;
  int pendingLayout = -1;
  /**
   * Lets startPlayback request sensor rotation at most once per activity.
   */
  private boolean autoOrientation = true;//自动切换方向
  int retryCount = 0;
  /**
   * While true, the first non-live playUrl call only creates the player and shows the play icon
   * instead of starting playback.
   */
  boolean firstPlay = true;//是否第一次播放
  private final BroadcastReceiver networkReceiver;
  private final PlayerListener playerListener;
  private final PreparedListener preparedListener;
  final BufferingListener bufferingListener;
  final CompletionListener completionListener;
  private final ErrorListener errorListener;
  private final View.OnTouchListener passThroughTouchListener;
  private final Handler hideHandler;
  final Handler uiHandler;
  private final HttpResponseCallback channelCallback;//频道回调
  private final HttpResponseCallback videoCallback;
  private final HttpResponseCallback originalCallback;
  private final HttpResponseCallback gatherCallback;
  private final HttpResponseCallback albumCallback;

  /**
   * Builds each listener, handler and HTTP callback once, each holding this activity, so the same
   * instances are attached to every player that createPlayer makes.
   */
  public VideoPlayerActivity()
  {
    networkReceiver = new NetworkChangeReceiver2(this);
    playerListener = new EmptyPlayerListener(this);
    preparedListener = new PreparedListener2(this);
    bufferingListener = new BufferingListener2(this);
    completionListener = new CompletionListener2(this);
    errorListener = new ErrorListener2(this);
    passThroughTouchListener = new PassThroughTouchListener(this);
    hideHandler = new HideHandler(this);
    uiHandler = new PlayerUiHandler(this);
    channelCallback = new ChannelInfoCallback(this);
    videoCallback = new VideoInfoCallback(this);
    originalCallback = new OriginalVideoCallback(this);
    gatherCallback = new GatherVideoCallback(this);
    albumCallback = new AlbumInfoCallback(this);
  }

  //调节亮度
  static void adjustBrightness(VideoPlayerActivity activity, float delta)
  {
    // The brightness is set as baseline plus delta, not as last value plus delta. On the first
    // call of a gesture the window's current brightness is stored; zero or below, which includes
    // the platform's -1 meaning "not overridden", becomes 0.5, and the panel shows the brightness
    // background. Example: baseline 0.5 and delta 0.3 give 0.8, while delta 0.7 gives 1.2, which
    // is clamped to 1.0.
    if(activity.savedBrightness < 0.0F)
    {
      activity.savedBrightness = activity.getWindow().getAttributes().screenBrightness;
      if(activity.savedBrightness <= 0.0F)
        activity.savedBrightness = 0.5F;
      if(activity.savedBrightness < 0.01F)
        activity.savedBrightness = 0.01F;
      activity.operationBg.setImageResource(R.drawable.video_brightness_bg);
      activity.volumeBrightnessPanel.setVisibility(View.VISIBLE);
    }
    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
    attributes.screenBrightness = activity.savedBrightness + delta;
    if(attributes.screenBrightness > 1.0F)
      attributes.screenBrightness = 1.0F;
    else if(attributes.screenBrightness < 0.01F)
      attributes.screenBrightness = 0.01F;
    activity.getWindow().setAttributes(attributes);
    ViewGroup.LayoutParams layoutParams = activity.operationPercent.getLayoutParams();
    // The bar width is the brightness times the full bar width, e.g. 0.8 × 200 px gives 160 px.
    float fullWidth = activity.findViewById(R.id.operation_full).getLayoutParams().width;
    layoutParams.width = (int)(attributes.screenBrightness * fullWidth);
    activity.operationPercent.setLayoutParams(layoutParams);
  }

  /**
   * Bridge for helper classes, since setTitleText is private.
   */
  static void applyTitle(VideoPlayerActivity activity, String title)
  {
    activity.setTitleText(title);
  }

  static void applyControllersEnabled(VideoPlayerActivity activity, boolean flag)
  {
    activity.setControllersEnabled(flag);
  }

  //调节音量
  static void adjustVolume(VideoPlayerActivity activity, float delta)
  {
    // Works like adjustBrightness: the first call of a gesture stores the current volume of stream
    // 3 (music) as the baseline and switches the panel to the volume background; later calls add
    // delta × maxVolume to that baseline.
    if(activity.savedVolume == -1)
    {
      activity.savedVolume = activity.audioManager.getStreamVolume(3);
      if(activity.savedVolume < 0)
        activity.savedVolume = 0;
      activity.operationBg.setImageResource(R.drawable.video_volumn_bg);
      activity.volumeBrightnessPanel.setVisibility(View.VISIBLE);
    }
    // Example: maxVolume 15, baseline 6 and delta 0.4 give (int)6.0 + 6 = 12; delta -0.5 gives
    // (int)-7.5 + 6 = -1, clamped to 0.
    int volume = (int)(activity.maxVolume * delta) + activity.savedVolume;
    if(volume > activity.maxVolume)
      volume = activity.maxVolume;
    else if(volume < 0)
      volume = 0;
    activity.audioManager.setStreamVolume(3, volume, 0);
    ViewGroup.LayoutParams layoutParams = activity.operationPercent.getLayoutParams();
    // Multiplying before dividing keeps the integer result from truncating to zero: 12 × 200 / 15
    // = 160 px.
    layoutParams.width = volume * activity.findViewById(R.id.operation_full).getLayoutParams().width
        / activity.maxVolume;
    activity.operationPercent.setLayoutParams(layoutParams);
    // Volume changes also bring up the full-screen control panel.
    activity.controller.show(3000, false);
  }

  /**
   * Static setters like these let helper classes change private state from outside the activity.
   */
  static void markNeedsReload(VideoPlayerActivity activity)
  {
    activity.needsReload = true;
  }

  static void markSeeking(VideoPlayerActivity activity)
  {
    activity.seeking = true;
  }

  /**
   * Keeps the title in titleText2 for favorites and writes it to the activity title, to the
   * tv_title inside playerLayout and to the first tv_title found in the whole layout.
   */
  private void setTitleText(String s)
  {
    titleText2 = s;
    super.setTitle(s);
    ((TextView)playerLayout.findViewById(R.id.tv_title)).setText(s);
    ((TextView)findViewById(R.id.tv_title)).setText(s);
  }

  /**
   * Passes the same flag to setLoading on both controllers; callers pass true before a request or
   * open and false once playback is paused or already running.
   */
  private void setControllersEnabled(boolean flag)
  {
    miniController.setLoading(flag);
    controller.setLoading(flag);
  }

  //保存seek位置
  private void saveSeekPosition()
  {
    // Nothing is saved for live content (type 4), while a reload is pending, or when the player is
    // missing or can't seek; a position of zero or less is ignored too.
    if(needsReload || contentType == 4 || player == null || !player.isSeekable())
      return;
    long l = player.getCurrentPosition();
    if(l <= 0L)
      return;
    ConfigStore configstore = new ConfigStore(this);
    // Positions within 10 s of either end remove the stored key instead of saving. Example: with
    // duration 600000 ms, 5000 or 595000 removes "seekto_" plus the URL, while 120000 is stored.
    if(l <= 10000L || l >= player.getDuration() - 10000L){//开始或和结束时间
      if(configstore.get((new StringBuilder()).append("seekto_").append(playUrl).toString(), -1) != -1L)
        configstore.remove((new StringBuilder()).append("seekto_").append(playUrl).toString()); //删除在sp中的seekto_    +url
    } else{
      configstore.put((new StringBuilder()).append("seekto_").append(playUrl).toString(), l);
    }
    configstore.commit();
  }

  //开始播放
  final void startPlayback()
  {
    // Creates a player on demand, so callers may reach this before any surface callback has made
    // one.
    if(player == null)
      createPlayer();
    // Sensor rotation is requested at most once per activity. The request is made only for a
    // normal portrait launch with auto-rotate enabled. autoOrientation blocks repeats.
    if(autoOrientation && !directUrlMode && screenOrientation == 0 && settings.isAutoRotatePlayer())
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      autoOrientation = false;
    }
    // Live streams have no seekable range, so both seek bars are turned off.
    if(contentType == 4)
    {//4直播
      controller.setSeekBarEnabled(false);
      miniController.setSeekBarEnabled(false);
    }
    // A finished local download takes priority: playUrl becomes the absolute path of the
    // downloaded file before the player opens it.
    if(downloader != null)
    {
      playUrl = (new File(downloader.getFileDirectory(), downloader.getFileName())).getAbsolutePath();
      Logger.debug("downloaderUrl", playUrl);
    }
    try{
      // Live content is cleared on every call, after resume if it was prepared, so the same live
      // URL is reopened rather than treated as current.
      if(4 == contentType)
      {
        if(player != null && player.isPrepared())
          player.resume();
        player.clear();
      }
      // For non-live content already open on the same URL, the player is kept and only the loading
      // state is cleared. Otherwise the player is resumed and cleared, opened on playUrl with
      // videoId and the content type, given the prepared and error listeners, paused, and marked
      // loading.
      if(player.isCurrentUrl(playUrl) && 4 != contentType){
        setControllersEnabled(false);
      }else{
        player.resume();
        player.clear();
        player.openUrl(playUrl, videoId, contentType);
        player.setOnCompletionListener((CompletionListener)null);
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        player.pause();
        setControllersEnabled(true);
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    if(adsPauseController != null)
      adsPauseController.hidePauseAd();
    // defaultCode is cleared on start and set to "00000" by setupViews and by a user stop; the
    // live fragment in the middle page is refreshed after the change unless in direct-URL mode.
    FragmentAdapter.defaultCode = null;
    if(!directUrlMode)
    {
      adapter.refreshLiveFragment(adapter.getCount() / 2);
    }
    // After markNeedsReload the player also seeks to 500: a LivePlayer seeks before prepare, any
    // other player prepares first. The flag is cleared in both cases.
    if(needsReload)
    {
      if(!(player instanceof LivePlayer))
      {
        player.prepare();
        player.seekTo(500);
      } else{
        player.seekTo(500);
        player.prepare();
      }
    } else
    {
      player.prepare();
    }
    needsReload = false;
    setPlayIcons(true);
  }

  //创建播放器
  public final void createPlayer()
  {
    // Broadcasts a pause command on the music service action before the new player takes audio.
    // Any previous player is released, a new one is built for playUrl, and both controllers are
    // rebound to it after their timers and popups are stopped.
    Intent intent = new Intent("com.android.music.musicservicecommand");
    intent.putExtra("command", "pause");
    sendBroadcast(intent);
    if(player != null)
      player.release();
    player = MediaPlayerFactory.create(this, playUrl);
    player.setOnBufferingListener(bufferingListener);
    player.setPlayerListener(playerListener);
    player.updateSize();
    // The display must be set after init.
    surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
    player.setDisplay(surfaceView.getHolder());
    if(miniController != null)
      miniController.dismissController();
    if(controller != null)
      controller.cancelTimer();
    miniController.setControls(player, this);
    controller.setControls(player, this);
  }

  //将原来的播放界面修改为制定模式
  public final void setLayoutMode(int i)
  {
    // Same as applyLayout with the orientation request turned on.
    applyLayout(i, true);
  }

  // 初始化ui
  public final void setupViews(int i, int j, int k)
  {
    // i is the content type that selects the detail service, j the content id sent as "id", and k
    // the fee flag. Views are found, the welcome and logo pair is chosen by orientation, the pager
    // is built, and outside direct-URL mode one detail request is sent.
    feeFlag = k;
    // Each setup starts with defaultCode "00000"; startPlayback clears it later.
    FragmentAdapter.defaultCode = "00000";
    bufferPercentText = (TextView)findViewById(R.id.tvBufferpercent);
    backButton = findViewById(R.id.mediacontroller_back);
    forwardButton = findViewById(R.id.mediacontroller_forword);
    liveButton = findViewById(R.id.btn_live);
    pager = (ViewPager)findViewById(R.id.pager);
    indicator = (TabPageIndicator)findViewById(R.id.indicator);
    commentInput = (EditText)findViewById(R.id.btn_comment);
    volumeBrightnessPanel = findViewById(R.id.operation_volume_brightness);
    operationBg = (ImageView)findViewById(R.id.operation_bg);
    operationPercent = (ImageView)findViewById(R.id.operation_percent);
    playerLayout = findViewById(R.id.ic_palyer);
    miniLayout = findViewById(R.id.ic_mini_palyer);
    titleBar = findViewById(R.id.rl_title);
    titleText = (TextView)findViewById(R.id.tv_title);
    touchTimeText = (TextView)findViewById(R.id.tvTouchTime);
    surfaceView = (SurfaceView)findViewById(R.id.sf_videoview);
    // Touches on the video surface go through passThroughTouchListener, and the surface's holder
    // callbacks come to this activity.
    surfaceView.setOnTouchListener(passThroughTouchListener);
    surfaceView.getHolder().addCallback(this);
    // Orientation 2 picks the landscape (_h) welcome views; any other value picks the portrait
    // ones.
    if(screenOrientation == 2)
    {
      logoImage = (ImageView)findViewById(R.id.iv_icon_h);
      welcomeLayout = findViewById(R.id.ly_welcome_h);
    } else
    {
      logoImage = (ImageView)findViewById(R.id.iv_icon);
      welcomeLayout = findViewById(R.id.ly_welcome);
    }
    // Live content shows the live background with an empty logo sized to the TV logo dimensions
    // instead of a cover image.
    if(contentType == 4)
    {
      welcomeLayout.setBackgroundResource(R.drawable.mediacontroller_live_bg);
      logoImage.setImageBitmap(null);
      android.view.ViewGroup.LayoutParams layoutparams = logoImage.getLayoutParams();
      layoutparams.width = getResources().getDimensionPixelSize(R.dimen.tv_logo_width);
      layoutparams.height = getResources().getDimensionPixelSize(R.dimen.tv_logo_height);
      logoImage.setLayoutParams(layoutparams);
    }
    welcomeLayout.setOnTouchListener(new ConsumeTouchListener2(this));
    welcomeLayout.setVisibility(View.VISIBLE);
    collectButton = findViewById(R.id.btn_collection);
    // In direct-URL mode the adapter gets -1 in place of the content type i.
    if(directUrlMode)
    {
      adapter = new FragmentAdapter(getSupportFragmentManager(), this, j, -1, this);
    } else
    {
      adapter = new FragmentAdapter(getSupportFragmentManager(), this, j, i, this);
    }
    pager.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    // Pages up to 100 positions from the current one stay attached instead of being destroyed.
    pager.setOffscreenPageLimit(100);
    indicator.setViewPager(pager);

    // Live content opens on the middle page, getCount() / 2, the same index the live button and
    // refreshLiveFragment use; with 5 pages that is page 2.
    if(4 == contentType){//直播类型跳到中间
      pager.setCurrentItem(adapter.getCount() / 2);
      indicator.setCurrentItem(adapter.getCount() / 2);
    }else{//其他跳到第一个
      pager.setCurrentItem(0);
      indicator.setCurrentItem(0);
    }

    indicator.setOnPageChangeListener(new PageChangeListener2(this));
    pager.requestDisallowInterceptTouchEvent(true);
    if(player != null && player.isPrepared())
      player.resume();
    // Each content type calls its own detail path with id, contentType, sectionId (parentId) and
    // push=1 after a push launch. Type 1 leaves previous and next alone, 12 enables only forward,
    // 7 and 9 leave them alone, and any other type is treated as a broadcast channel with both
    // disabled.
    if(!directUrlMode)
    {
      switch(i)
      {
        case 1: //媒资视频
          setControllersEnabled(true);
          String videoUrl = AppUtils.buildApiUrl("/pms-service/video/video_detail");
          HttpRequest request = new PortalQueryRequest(this);
          request.setUrl(videoUrl);
          Map playVideoKey = new HashMap<String, String>();
          playVideoKey.put("id", String.valueOf(j));
          playVideoKey.put("contentType", contentType);
          if(fromPush)
            playVideoKey.put("push", "1");
          playVideoKey.put("sectionId", parentId);
          request.setParams(playVideoKey);

          request.send(videoCallback);
          break;
        default:
          // The default branch tests 12, 7 and 9 in turn; each match breaks out after sending its
          // request, so only one request goes out.
          if(12 == i)
          {
            findViewById(R.id.mediacontroller_forword).setEnabled(true);
            findViewById(R.id.mediacontroller_back).setEnabled(false);
            // albumId becomes the album id here; postComment receives it later.
            albumId = j;
            setControllersEnabled(true);
            HttpRequest request2 = new PortalQueryRequest(this);
            request2.setUrl(AppUtils.buildApiUrl("/pms-service/album/album_detail"));
            Map map2 = new HashMap();
            map2.put("id", String.valueOf(j));
            map2.put("contentType", contentType);
            if(fromPush)
              map2.put("push", "1");
            map2.put("sectionId", parentId);
            request2.setParams(map2);
            request2.send(albumCallback);
            break;
          }
          if(7 == i)
          {
            setControllersEnabled(true);
            HttpRequest request2 = new PortalQueryRequest(this);
            request2.setUrl(AppUtils.buildApiUrl("/pms-service/original/video_detail"));
            Map map2 = new HashMap();
            map2.put("id", String.valueOf(j));
            map2.put("contentType", contentType);
            if(fromPush)
              map2.put("push", "1");
            map2.put("sectionId", parentId);
            request2.setParams(map2);
            request2.send(originalCallback);
            break;
          }
          if(9 == i)
          {
            setControllersEnabled(true);
            HttpRequest request2 = new PortalQueryRequest(this);
            request2.setUrl(AppUtils.buildApiUrl("/pms-service/gather/video/video_detail"));
            Map map2 = new HashMap();
            map2.put("id", String.valueOf(j));
            map2.put("contentType", contentType);
            if(fromPush)
              map2.put("push", "1");
            map2.put("sectionId", parentId);
            request2.setParams(map2);
            request2.send(gatherCallback);
            break;
          }
          findViewById(R.id.mediacontroller_forword).setEnabled(false);
          findViewById(R.id.mediacontroller_back).setEnabled(false);
          setControllersEnabled(true);
          HttpRequest request2 = new PortalQueryRequest(this);
          request2.setUrl(AppUtils.buildApiUrl("/pms-service/broadcast/broadcast_detail"));
          Map map2 = new HashMap();
          map2.put("id", String.valueOf(j));
          map2.put("contentType", contentType);
          if(fromPush)
            map2.put("push", "1");
          map2.put("sectionId", parentId);
          request2.setParams(map2);
          request2.send(channelCallback);
      }
    }
  }

  /**
   * Modes 1 and 2 are portrait mini layouts (1 fills the width at mini height, 2 keeps the video
   * aspect and centres it). Modes 11, 12 and 13 are full-screen landscape (11 stretches, 12 fits
   * the height and centres across, 13 fits the width and centres vertically). flag decides whether
   * orientation is also requested; onConfigurationChanged passes false. Each mode is saved as
   * miniPlayerLayout or playerLayout; other values change no layout but still resize the surface
   * and update the controllers.
   */
  public final void applyLayout(int i, boolean flag)
  {
    miniController.dismissPopup();
    controller.hideImmediately();
    switch(i)
    {
      case 1:
        if(flag)
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 1024 is the window fullscreen flag: mini layouts clear it and full-screen layouts set
        // it.
        getWindow().clearFlags(1024);
        miniLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        surfaceView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(screenWidth, miniHeight));
        AppUtils.getPreferences(this).putInt("miniPlayerLayout", i);
        break;
      case 2:
        if(flag)
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(1024);
        miniLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        // The aspect fit is skipped while the video width is still 0, leaving the surface at its
        // previous size.
        if(player.getVideoWidth() != 0)
        {
          // Example: miniHeight 400 and a 1280×720 video give 400 × 1.777… = 711 px wide; on a
          // 1080 px screen the left margin is (1080 − 711) / 2 = 184.
          int k = (int)(miniHeight * (player.getVideoWidth() * 1.0 / player.getVideoHeight()));
          RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(k, miniHeight);
          layoutparams.leftMargin = (screenWidth - k) / 2;
          surfaceView.setLayoutParams(layoutparams);
        }
        AppUtils.getPreferences(this).putInt("miniPlayerLayout", i);
        break;
      case 11:
        getWindow().setFlags(1024, 1024);
        miniLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        if(flag)
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Landscape passes screenHeight as the width and screenWidth as the height.
        surfaceView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(screenHeight, screenWidth));//全屏
        AppUtils.getPreferences(this).putInt("playerLayout", i);
        break;
      case 12:
        getWindow().setFlags(1024, 1024);
        playerLayout.setVisibility(View.VISIBLE);
        miniLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        if(flag)
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if(player.getVideoWidth() != 0)
        {
          // Fits the video to the landscape height (screenWidth). Example: screenWidth 1080 and a
          // 4:3 video give 1440 px wide; on screenHeight 1920 the left margin is (1920 − 1440) / 2
          // = 240.
          int j = (int)(screenWidth * (player.getVideoWidth() * 1.0 / player.getVideoHeight()));
          RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(j, screenWidth);
          layoutparams2.leftMargin = (screenHeight - j) / 2;
          surfaceView.setLayoutParams(layoutparams2);
        }
        AppUtils.getPreferences(this).putInt("playerLayout", i);
        break;
      case 13:
        getWindow().setFlags(1024, 1024);
        playerLayout.setVisibility(View.VISIBLE);
        miniLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        if(flag)
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if(player.getVideoWidth() != 0)
        {
          int l = (int)(screenWidth * (player.getVideoWidth() * 1.0 / player.getVideoHeight()));
          RelativeLayout.LayoutParams layoutparams3 = new RelativeLayout.LayoutParams(screenHeight, l);
          // Equal top and bottom margins centre the surface vertically.
          layoutparams3.topMargin = (screenWidth - l) / 2;
          layoutparams3.bottomMargin = (screenWidth - l) / 2;
          Logger.debug((new StringBuilder()).append("h-->").append(l).toString());
          Logger.debug((new StringBuilder()).append("top-->").append(layoutparams3.topMargin).toString());
          surfaceView.setLayoutParams(layoutparams3);
        }
        AppUtils.getPreferences(this).putInt("playerLayout", i);
        break;
    }
    // The surface buffer follows the decoded video size in every mode.
    surfaceView.getHolder().setFixedSize(player.getVideoWidth(), player.getVideoHeight());
    miniController.setSelectedIndex(i);
    controller.setLayoutMode(i);
  }

  /**
   * Gets the clarity entries for the broadcast channel and gives the same list to both
   * controllers; the URL request through GlobalRefs.shared, which receives callback, is made only
   * when the list is non-empty.
   */
  public final void loadPlaylist(UrlCallback callback)
  {
    List<Map<String, String>> playlist = PlaylistLoader.load(broadcastChannel, 1);
    miniController.setClarityList(playlist);
    controller.setClarityList(playlist);
    if(playlist.size() > 0)
      GlobalRefs.shared.requestVideoUrl(this, callback);
  }

  /**
   * A null URL leaves the logo as it is; otherwise imageUrl is kept for sharing and favorites.
   */
  public final void loadCoverImage(String s)
  {
    if(s == null)
      return;
    imageUrl = s;
    int i = getResources().getDimensionPixelSize(R.dimen.minivideoplayer_height);
    Bitmap bitmap = imageLoader.load(s, new CoverBitmapCallback(this, i));//加载图片
    // When load returns a bitmap at once, non-live content sizes the logo to the mini height with
    // the image's aspect, e.g. height 400 and a 640×360 bitmap give width 711; live keeps its TV
    // logo size. A null result shows the nodata image for non-live content, and
    // CoverBitmapCallback gets the same height.
    if(bitmap != null){//图片不为空
      if(contentType != 4){//非直播类型
        int j = bitmap.getWidth();
        int k = bitmap.getHeight();
        android.view.ViewGroup.LayoutParams layoutparams = logoImage.getLayoutParams();
        layoutparams.height = i;
        layoutparams.width = (i * j) / k;
        logoImage.setLayoutParams(layoutparams);
      }
      logoImage.setImageBitmap(bitmap);
    }else if(contentType != 4){//非直播类型
      logoImage.setImageResource(R.drawable.nodata);
    }
  }

  /**
   * Entry point for a new URL and video id; an id of 0 or less keeps the current videoId. A
   * prepared or paused player saves its position and is resumed and cleared before playUrl is
   * replaced. The first non-live call, unless the id is -3, only shows the play icon and creates a
   * player; every later call, live content and id -3 go straight to startPlayback.
   */
  @Override
  public final void playUrl(String s, int i)
  {
    if(i > 0)
      videoId = i;
    if(player != null)
    {
      if(player.isPrepared() || player.getState() == PlayerState.PAUSED)
      {
        // Saving before playUrl changes stores the position under the outgoing URL's key.
        saveSeekPosition();
        player.resume();
      }
      player.clear();
    }
    playUrl = s;
    if(firstPlay && contentType != 4 && i != -3)
    {
      firstPlay = false;
      setPlayIcons(false);
      if(player == null)
        createPlayer();
    } else
    {
      startPlayback();
    }
  }

  /**
   * Acts only for content type 12. The previous pause-ad controller is released and replaced by
   * one built from the first ads entry, if there is one, with the ads layout shown; then the fee
   * flag is taken from the detail and the URL played with the video's id.
   */
  public final void onVideoDetail(String s, VideoInfo videoinfo)
  {
    if(12 == contentType)
    {
      if(adsPauseController != null)
        adsPauseController.release();
      adsPauseController = null;
      if(videoinfo.getAdsInfo() != null && !videoinfo.getAdsInfo().isEmpty())
      {
        AdsInfo adsinfo = videoinfo.getAdsInfo().get(0);
        if(adsinfo != null)
        {
          View view = findViewById(R.id.vitamio_player);
          adsPauseController = new AdsPauseController(this, view, adsinfo);
          findViewById(R.id.ads_layout).setVisibility(View.VISIBLE);
        }
      }
      feeFlag = videoinfo.getFeeFlag();
      playUrl(s, videoinfo.getId());
    }
  }

  //设置当前时什么图标
  public final void setPlayIcons(boolean flag)
  {
    // true shows the pause images on both controllers; false shows the play images and also clears
    // the loading state.
    if(flag){//播放状态
      ((ImageButton) findViewById(R.id.mediacontroller_play_pause)).setImageResource(R.drawable.mediacontroller_pause_button_big);
      ((ImageButton) findViewById(R.id.mini_mediacontroller_play_pause)).setImageResource(R.drawable.mediacontroller_pause_button);
    }else{
      ((ImageButton) findViewById(R.id.mediacontroller_play_pause)).setImageResource(R.drawable.mediacontroller_play_button_big);
      ((ImageButton) findViewById(R.id.mini_mediacontroller_play_pause)).setImageResource(R.drawable.mediacontroller_play_button);
      setControllersEnabled(false);
    }
  }

  /**
   * Starts a download of playUrl with the shown title, content type and videoId; when the OS fee
   * flag is not 1 the download runs with no access check.
   */
  @Override
  public final void reset()
  {
    // In charge mode 1 the download starts only after access is granted. Until then
    // PayHelper.payWithPhoneCheck is asked, with ShareSubmitCallback as the result handler.
    if(AppUtils.getOsFeeFlag(this) == 1){
      if(accessGranted){
        AppUtils.downloadVideo(this, playUrl, titleText.getText().toString(), contentType, videoId);
        return;
      } else{
        PayHelper.payWithPhoneCheck(this, parentId, videoId, contentType, new ShareSubmitCallback(this));
        return;
      }
    }else{
      AppUtils.downloadVideo(this, playUrl, titleText.getText().toString(), contentType, videoId);
    }
  }
  //结束
  @Override
  public void finish(){
    super.finish();
  }
  /**
   * Only types 12 and 2 step back, through the AlbumFragment the adapter holds at index 1; other
   * types do nothing.
   */
  @Override
  public void lastOne(View view) {
    if(12 == contentType || 2 == contentType)
    {
      ((AlbumFragment)adapter.getFragments().get(1)).playPrevious();
      return;
    }
  }
  /**
   * Mirror of lastOne: types 12 and 2 step forward through the AlbumFragment at index 1, other
   * types do nothing.
   */
  @Override
  public void nextOne(View view) {
    if(12 == contentType || 2 == contentType)
    {
      ((AlbumFragment)adapter.getFragments().get(1)).playNext();
      return;
    }
  }

  /**
   * Handles the layout's button clicks by view id.
   */
  public void onClick(View view) {

    switch(view.getId())
    {
      case R.id.btn_back: //返回按钮
        finish();
        return;
      // Hides the live button, reloads the channel playlist with ReloadPlayCallback, moves to the
      // middle page, refreshes its LiveFragment, and shows the channel logo.
      case R.id.btn_live: //直播按钮
        liveButton.setVisibility(View.GONE);
        loadPlaylist(new ReloadPlayCallback(this));
        ToastUtil.show(this, "已到直播模式！");
        pager.setCurrentItem(adapter.getCount() / 2);
        adapter.refreshLiveFragment(adapter.getCount() / 2);
        ((LiveFragment)adapter.getFragments().get(adapter.getCount() / 2)).refreshData();
        loadCoverImage(broadcastChannel.getChannelLogo());
        return;
      case R.id.btn_comment_send: //发送评论
        // Text under 2 characters is rejected only when no up or down vote is chosen, so a vote
        // can be sent with shorter text.
        if(commentInput.getText().length() < 2 && commentMode == 0)
        {
          ToastUtil.show(this, "请认真填写评论内容！");
          break;
        }
        // When postComment returns true, a logged-in user's comment is also posted to each
        // selected weibo platform as "#title#comment", and the soft keyboard is hidden.
        if(AppUtils.postComment(this, commentInput.getText().toString(), commentMode, albumId, contentType, commentInput))
        {//发送评论api请求封装
          if(AccountManager.getInstance().getCurrentUser() != null)//当前用户有效
          {
            String s = (new StringBuilder("#")).append(titleText.getText().toString()).append("#").append(commentInput.getText().toString()).toString();
            if(sinaSelected)
              AppUtils.shareToWeibo(this, contentId, shareType, s, imageUrl, WeiboPlatform.SINA_WEIBO, new SinaShareResultCallback(this));
            if(tencentSelected)
              AppUtils.shareToWeibo(this, contentId, shareType, s, imageUrl, WeiboPlatform.TENCENT_WEIBO, new TengxunShareResultCallback(this));
          }
          ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏输入法
          return;
        }
        break;
      case R.id.btn_up: //发表热门
        // Up and down act as exclusive toggles: each press resets the other button's background, a
        // first press sets commentMode to 1 or 2, and a second press returns it to 0.
        findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_selector);
        if(commentMode == 1){
          commentMode = 0;
          findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_selector);
        }else{
          findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_pressed);
          commentMode = 1;
        }
        return;
      case R.id.btn_down: //发表冷门
        findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_selector);
        if(commentMode == 2){
          commentMode = 0;
          findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_selector);
        }else{
          findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_pressed);
          commentMode = 2;
        }
        return;
      case R.id.btn_comment_sina: //sina分享按钮
      {
        WeiboAuthManager weibo = new WeiboAuthManager(this);
        UserInfo user = AccountManager.getInstance().getCurrentUser();
        // Authorization starts only for a logged-in user who has not yet authorized; the selection
        // flag flips whatever the outcome.
        if(user != null && !weibo.isAuthorized(user.getId(), WeiboPlatform.SINA_WEIBO)) //用户存在且未授权
          weibo.authorize(user.getId(), WeiboPlatform.SINA_WEIBO, new SinaSelectCallback2(this));
        sinaSelected = !sinaSelected;
        if(sinaSelected){
          findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
        }else{
          findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
        }
        return;
      }
      case R.id.btn_comment_tengxun: //tengxun分享按钮
      {
        WeiboAuthManager weibo = new WeiboAuthManager(this);
        UserInfo user = AccountManager.getInstance().getCurrentUser();
        if(user != null && !weibo.isAuthorized(user.getId(), WeiboPlatform.TENCENT_WEIBO)) //用户存在且未授权
          weibo.authorize(user.getId(), WeiboPlatform.TENCENT_WEIBO, new TengxunSelectCallback(this));
        tencentSelected = !tencentSelected;
        if(tencentSelected){
          findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
        }else{
          findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
        }
        return;
      }
      case R.id.btn_share: //分享
      {
        // The share title is the shown title wrapped by fixed text. The description comes from the
        // detail object for the content type; the click is ignored while that object is null, and
        // other types share with a null description.
        String titles[] = new String[3];
        String description = null;
        titles[0] = "示例影视精彩视频分享《";
        titles[1] = titleText.getText().toString();
        titles[2] = "》";
        String s1 = titleText.getText().toString();
        String title = null;
        UserInfo user = AccountManager.getInstance().getCurrentUser();
        if(contentType == 1){
          if(videoInfo == null)
            break;
          title = videoInfo.getDescription();
        }else if(contentType == 12){
          if(albumInfo == null)
            break;
          title = albumInfo.getDescription();
        }else if(contentType == 9){
          if(gatherVideo == null)
            break;
          title = gatherVideo.getDescription();
        }else if(contentType == 7){
          if(originalVideo == null)
            break;
          title = originalVideo.getDescription();
        }
        description = title;
        // Descriptions of 35 characters or more keep their first 34 characters with spaces
        // removed, plus "...", so a 50-character text becomes at most 37.
        if(title != null && title.length() >= 35)
          description = (new StringBuilder(String.valueOf(title.substring(0, 34).replaceAll(" ", "")))).append("...").toString();
        // -1 stands for no logged-in user.
        int userId = user != null ? user.getId() : -1;
        ShareContent sharecontent = new ShareContent(titles, imageUrl, userId, videoId, contentType);
        Intent intent = new Intent(this, ShareActivity2.class);
        intent.putExtra("description", description);
        intent.putExtra("content_title", s1);
        intent.putExtra("shareContent", sharecontent);
        startActivity(intent);
        return;
      }
      case R.id.btn_collection: //收藏视频
        // A true tag removes the favorite; otherwise a logged-in user adds one and a guest's click
        // does nothing. The background is changed before the manager's callback runs.
        if(collectButton.getTag() != null && ((Boolean)collectButton.getTag()).booleanValue()){
          collectButton.setBackgroundResource(R.drawable.btn_collection_selector);
          FavoriteManager.getInstance().removeFavoriteByContent(this, contentId, shareType, new CollectRemoveCallback(this));
        }else if(AccountManager.getInstance().getCurrentUser() != null){
          int currentUserId = AccountManager.getInstance().getCurrentUser().getId();
          collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
          FavoriteInfo favoriteinfo = new FavoriteInfo(titleText2, currentUserId, contentId, shareType, imageUrl);
          FavoriteManager.getInstance().addFavorite(this, favoriteinfo, new CollectAddCallback(this));
        }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    // Runs only for a normal portrait launch outside direct-URL mode. With a seekable player,
    // landscape applies the saved full-screen mode and cancels message 0 on uiHandler, while
    // portrait returns to mini layout 1 and posts message 0 after 3 s. Without a player that can
    // seek, portrait is forced.
    if(!directUrlMode && screenOrientation != 2 && screenOrientation != 3)
    {
      if(player != null && player.isSeekable())
      {
        if(getResources().getConfiguration().orientation == 2)
        {
          applyLayout(AppUtils.getPreferences(this).getInt("playerLayout"), false);
          uiHandler.removeMessages(0);
          if(adsPauseController != null)
            adsPauseController.showPauseAd();
        } else
        if(getResources().getConfiguration().orientation == 1)
        {
          applyLayout(1, false);
          uiHandler.sendEmptyMessageDelayed(0, 3000L);
          // The gesture guide is hidden when full screen ends.
          ImageView imageview = (ImageView)findViewById(R.id.fill_player_gesture_guide);
          if(imageview.getVisibility() == View.VISIBLE)
            imageview.setVisibility(View.GONE);
          if(adsPauseController != null)
            adsPauseController.hidePauseAd();
        }
      } else
      {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    }
  }


  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    long l = System.currentTimeMillis();
    startDate = new Date(l);
    // When the Vitamio library check fails, onCreate returns right after super.onCreate and none
    // of the views or controllers below are set up.
    if(!LibsChecker.checkVitamioLibs(this))
      return;
    requestWindowFeature(1);//去标题
    getWindow().setFlags(128, 128);//长量 工作状态不会休眠 FLAG_KEEP_SCREEN_ON
    applyFeatures(new int[] {
        -16
    });
    setContentView(R.layout.activity_vitamio_player);
    imageLoader = new ImageLoader(this);
    UserInfo userinfo = AccountManager.getInstance().getCurrentUser();
    if(userinfo != null)
      userinfo.getId();
    Application application = getApplication();
    settings = new PlayerSettings(application);//存放播放器设置
    // Extras default to videoId 0, parentId -1, contentType 1 and feeFlag 1; albumId and contentId
    // both start as videoId.
    videoId = getIntent().getIntExtra("videoId", 0);
    parentId = getIntent().getIntExtra("parentId", -1);//PARENTID父id
    productCode = AppUtils.getProductCode(this, parentId);//获取产品码
    checkDay = getIntent().getStringExtra("check_day");
    perpay = getIntent().getStringExtra("perpay");
    showDownloadBtn = getIntent().getBooleanExtra("show_downloadBtn", true);
    orderUrl = getIntent().getStringExtra("order_url");
    albumId = videoId;//专辑id 视频id
    contentId = videoId;//内容id 视频id
    screenOrientation = getIntent().getIntExtra("screenOrientation", 0);
    replay = getIntent().getBooleanExtra("replay", false);
    contentType = getIntent().getIntExtra("contentType", 1);
    feeFlag = getIntent().getIntExtra("feeFlag", 1);
    //只使用已下载完成的本地文件
    ArrayList<Downloader> downloads = DownloadTaskDao.getInstance().queryTasks("contenttype=? and videoid=?",
        new String[] {String.valueOf(contentType), String.valueOf(videoId)});
    Downloader finishedDownload;
    // Only the first task returned for this type and id is checked; an unfinished one leaves
    // downloader null.
    if(!downloads.isEmpty())
    {
      finishedDownload = downloads.get(0);
      if(!finishedDownload.isFinished())
        finishedDownload = null;
    } else
    {
      finishedDownload = null;
    }
    downloader = finishedDownload;
    playUrl = getIntent().getStringExtra("url");//播放地址
    // A "url" extra, or failing that the intent's data URI, puts the activity into direct-URL
    // mode.
    if(TextUtils.isEmpty(playUrl) && getIntent().getData() != null){
      playUrl = getIntent().getData().toString();
    }
    if(playUrl != null)
      directUrlMode = true;
    shareType = getIntent().getIntExtra("shareContentType", contentType);//分享类型
    // A negative shareContentType extra falls back to the content type.
    shareType = shareType >= 0 ? shareType : contentType;
    Display display = getWindowManager().getDefaultDisplay();
    screenHeight = display.getHeight();
    screenWidth = display.getWidth();
    miniHeight = getResources().getDimensionPixelSize(R.dimen.minivideoplayer_height);//迷你播放器高度
    View view = findViewById(R.id.rl_mini_videoview);
    miniController = new MiniMediaController(this, view);
    View view1 = findViewById(R.id.video_control);
    SurfaceView surfaceview1 = surfaceView;
    controller = new ControlPanel(this, view1, surfaceview1);
    controller.setBottomLine(findViewById(R.id.ly_line));
    fromPush = getIntent().getBooleanExtra("isPush", false);
    // Has to run after both controllers exist, since its branches call setControllersEnabled on
    // them.
    setupViews(contentType, videoId, feeFlag);//初始化界面
    audioManager = (AudioManager)getSystemService("audio");
    maxVolume = audioManager.getStreamMaxVolume(3);
    gestureListener = new PlayerGestureListener(this);
    PlayerGestureListener playergesturelistener = gestureListener;
    gestureDetector = new GestureDetector(this, playergesturelistener);
    keyboardLayout = (KeyboardLayout)findViewById(R.id.keyboardLayout);
    keyboardLayout.setOnkbdStateListener(new KeyboardStateListener(this));
    // Direct-URL and orientation 2 or 3 launches start full screen in landscape with previous and
    // next disabled; direct URL also takes the "title" extra and disables clarity. A normal launch
    // loads the favorite state, where 1 means favorite, 0 not, and other values leave the button
    // untouched.
    if(directUrlMode)
    {
      getWindow().setFlags(1024, 1024);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      playerLayout.setVisibility(View.VISIBLE);
      miniLayout.setVisibility(View.GONE);
      titleBar.setVisibility(View.GONE);
      SurfaceView surfaceview2 = surfaceView;
      int i2 = screenHeight;
      int i3 = screenWidth;
      surfaceview2.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(i2, i3));//设置宽高（全屏）
      setTitleText(getIntent().getStringExtra("title"));//标题
      findViewById(R.id.mediacontroller_clarity).setEnabled(false);//清晰度不能点击
      ((ImageButton)findViewById(R.id.mediacontroller_clarity)).setImageResource(R.drawable.mediacontroller_clarity_enable);//清晰度不可用
      findViewById(R.id.mediacontroller_back).setEnabled(false);//后退按钮不可用
      findViewById(R.id.mediacontroller_forword).setEnabled(false);//下一个按钮不可用
    } else
    if(screenOrientation == 2 || screenOrientation == 3)
    {
      getWindow().setFlags(1024, 1024);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      playerLayout.setVisibility(View.VISIBLE);
      miniLayout.setVisibility(View.GONE);
      titleBar.setVisibility(View.GONE);
      SurfaceView surfaceview3 = surfaceView;
      int j2 = screenHeight;
      int k2 = screenWidth;
      surfaceview3.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(j2, k2));
      findViewById(R.id.mediacontroller_back).setEnabled(false);
      findViewById(R.id.mediacontroller_forword).setEnabled(false);
    } else
    {
      int j = -1;
      if(AccountManager.getInstance().getCurrentUser() != null)
        j = AccountManager.getInstance().getCurrentUser().getId();
      int i1 = FavoriteManager.getInstance().getFavoriteStatus(j, contentId, shareType);
      if(i1 == 1)
      {
        collectButton.setTag(Boolean.valueOf(true));
        collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
      } else
      if(i1 == 0)
      {
        collectButton.setTag(Boolean.valueOf(false));
        collectButton.setBackgroundResource(R.drawable.btn_collection_selector);
      }
    }
    // Previous and next stay usable only for types 2 and 12, matching lastOne and nextOne.
    if(contentType != 2 && contentType != 12)
    {
      findViewById(R.id.mediacontroller_back).setEnabled(false);//上一个播放按钮不可用 后退
      findViewById(R.id.mediacontroller_forword).setEnabled(false);//下一个播放按钮不可用
    }
    // The connectivity receiver is registered last; onDestroy unregisters it and only prints a
    // failure.
    IntentFilter intentfilter = new IntentFilter();
    intentfilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    registerReceiver(networkReceiver, intentfilter);
  }


  @Override
  protected void onDestroy()
  {
    if(audioManager != null)
    {
      // The current volume is saved and the music stream muted, then a VolumeRestoreRunnable is
      // started on its own thread.
      savedVolume = audioManager.getStreamVolume(3);
      audioManager.setStreamVolume(3, 0, 0);
      (new Thread(new VolumeRestoreRunnable(this))).start();
    }
    if(miniController != null)
      miniController.cancelTimer();
    if(controller != null)
      controller.cancelTimer();
    if(player != null)
    {
      // The position is saved before release, while the player can still report it.
      saveSeekPosition();
      if(player.isPrepared())
        player.resume();
      player.release();
    }
    if(networkReceiver != null)
      try
      {
        unregisterReceiver(networkReceiver);
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
      }
    if(imageLoader != null)
      imageLoader.release();
    long l = System.currentTimeMillis();
    endDate = new Date(l);
    if(shareType == 2 && startDate != null && endDate != null)
      VideoPlayLogger.logVideoPlay(contentId, shareType, null, null, AppUtils.dateTimeFormat.format(startDate), AppUtils.dateTimeFormat.format(endDate));
    if(adsPauseController != null)
      adsPauseController.release();
    // Only these two statics are reset here; perpay, productCode and orderUrl keep their values
    // until the next onCreate overwrites them.
    showDownloadBtn = true;
    pager = null;
    checkDay = null;
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean flag = true;
    //全屏时按返回键切回迷你播放器
    if(!directUrlMode && screenOrientation == 0 && 4 == keyCode && playerLayout.getVisibility() == View.VISIBLE)
    {
      applyLayout(2, true);
      uiHandler.sendEmptyMessageDelayed(0, 3000L);
    } else
    {
      flag = super.onKeyDown(keyCode, event);
    }
    return flag;
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
  }
  @Override
  public void surfaceCreated(SurfaceHolder surfaceholder) {
    // A player is made only when a surface exists and a URL is known; direct-URL mode then starts
    // playback at once in layout 12 with the controls shown.
    if(player == null && playUrl != null)
    {
      createPlayer();
      player.setDisplay(surfaceView.getHolder());
    }
    if(directUrlMode)
    {
      player.setDisplay(surfaceView.getHolder());
      setLayoutMode(12);
      setPlayIcons(true);
      controller.show(1000000, true);
      setControllersEnabled(true);
      startPlayback();
    }
    if(player != null)
    {
      player.setDisplay(surfaceholder);
      // A frame captured in onPause is drawn at the surface view's left and top and then dropped.
      if(pendingFrame != null)
      {
        Canvas canvas = surfaceView.getHolder().lockCanvas();
        Bitmap bitmap = pendingFrame;
        float f = surfaceView.getLeft();
        float f1 = surfaceView.getTop();
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, f, f1, paint);
        surfaceView.getHolder().unlockCanvasAndPost(canvas);
        pendingFrame = null;
      }
    }
  }
  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceholder) {
  }
  @Override
  protected void onPause()
  {
    // A prepared player is resumed, marked not loading and its position saved; captureFrame is
    // called for any existing player and its result kept for surfaceCreated.
    if(player != null)
    {
      if(player.isPrepared())
      {
        player.resume();
        setControllersEnabled(false);
        saveSeekPosition();
      }
      pendingFrame = player.captureFrame();
    }
    super.onPause();
  }
  @Override
  public void onPlayButtonClick(View view) {
    // An ImageButton click on a prepared player stops it, resets defaultCode, shows the play icon
    // and the pause ad, and sets userPaused. Otherwise an ImageButton clears userPaused, and every
    // click that gets past this check ends in startPlayback.
    if(view instanceof ImageButton)
    {
      if(player != null && player.isPrepared())
      {
        userPaused = true;
        player.stopPlayback();
        FragmentAdapter.defaultCode = "00000";
        if(!directUrlMode)
          adapter.refreshLiveFragment(adapter.getCount() / 2);
        setPlayIcons(false);
        if(adsPauseController != null)
          adsPauseController.showPauseAd();
        return;
      }
      userPaused = false;
    }
    startPlayback();
  }


  @Override
  protected void onResume()
  {
    // Prepares again on return unless the user stopped playback.
    if(player != null && !userPaused)
      player.prepare();
    super.onResume();
  }
  @Override
  public void onSwitchLayout(View view) {
    // The current mode comes from the mini controller, or from the full-screen controller when
    // playerLayout is visible. Mini layouts swap 1 and 2, and full screen cycles 11 → 12 → 13 →
    // 11.
    int i = miniController.getSelectedIndex();
    if(playerLayout.getVisibility() == View.VISIBLE)
      i = controller.getLayoutMode();
    switch(i)
    {
      case 2:
        applyLayout(1, true);
        return;
      case 1:
        applyLayout(2, true);
        return;
      case 11:
        applyLayout(12, true);
        return;
      case 12:
        applyLayout(13, true);
        return;
      case 13:
        applyLayout(11, true);
        break;
    }
  }
  @Override
  public void onSwitchPlayerButtonClick(View view) {
    // In direct-URL or forced-landscape launches this button closes the activity.
    if(directUrlMode || screenOrientation == 2 || screenOrientation == 3)
    {
      finish();
      return;
    }
    // Going full screen needs a seekable player; otherwise a hint is shown.
    if(!player.isSeekable() && miniLayout.getVisibility() == View.VISIBLE)
    {
      ToastUtil.show(this, "请先点击播放");
      return;
    }
    if(miniLayout.getVisibility() == View.VISIBLE)
    {
      // Toggles between the last saved full-screen mode (default 11) and mini mode (default 2).
      // When shouldShowGestureGuide returns true, the guide is shown, message 1024 is posted after
      // 3 s, and the method returns before the icons are updated.
      applyLayout(AppUtils.getPreferences(this).getInt("playerLayout", 11), true);
      if(MyApplication.shouldShowGestureGuide(this))
      {
        ImageView imageview = (ImageView)findViewById(R.id.fill_player_gesture_guide);
        imageview.setVisibility(View.VISIBLE);
        imageview.setOnClickListener(new HideViewOnClickListener(this, imageview));
        uiHandler.sendEmptyMessageDelayed(1024, 3000L);
        return;
      }
    } else
    {
      applyLayout(AppUtils.getPreferences(this).getInt("miniPlayerLayout", 2), true);
      uiHandler.sendEmptyMessageDelayed(0, 3000L);
    }
    // The icons show pause when the player reports full screen, otherwise they follow isPrepared.
    if(player.isFullScreen())
    {
      setPlayIcons(true);
      return;
    } else
    {
      setPlayIcons(player.isPrepared());
      return;
    }
  }
  public boolean onTouchEvent(MotionEvent motionevent)
  {
    boolean flag;
    // Gestures go to gestureDetector first; only events it doesn't consume reach the ACTION_UP
    // handling and the default handler.
    if(gestureDetector.onTouchEvent(motionevent))
    {
      flag = true;
    } else
    {
      int i = motionevent.getAction() & 0xff;
      switch(i)
      {
        // On ACTION_UP (1) the scroll mode is reset, and a pending seek is applied at seekSeconds
        // × 1000 ms, e.g. 95 s seeks to 95000. The volume and brightness baselines are cleared so
        // the next gesture recaptures them, and hide message 0 is rescheduled for 500 ms.
        case 1:
          PlayerGestureListener.resetScrollMode(gestureListener);
          if(seeking)
          {
            seeking = false;
            touchTimeText.setVisibility(View.GONE);
            Logger.info("MotionEvent.ACTION_UP", "MotionEvent.ACTION_UP");
            player.seekTo((int)seekSeconds * 1000);
          }
          savedVolume = -1;
          savedBrightness = -1F;
          hideHandler.removeMessages(0);
          hideHandler.sendEmptyMessageDelayed(0, 500L);
          break;
        default:
          break;
      }
      flag = super.onTouchEvent(motionevent);
    }
    return flag;
  }
}
