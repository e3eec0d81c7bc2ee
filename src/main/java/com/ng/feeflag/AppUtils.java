/*
 * Collects static helpers used across the app: icon lookups for game and content types, date
 * formats and parsing, version and channel lookup, string clean-up, and wrappers that start
 * downloads, comments, SMS, installs and Weibo shares. Some state is process-wide: the public
 * flags, the shared SimpleDateFormat instances, and a Gson and an HttpClient that are created on
 * first request and then reused. Fee and order values live in ConfigStore entries whose keys join
 * a fixed prefix with a product or section id, so each getter must use the same prefix as its
 * matching setter. A Weibo share runs from shareToWeibo into a ShareCallback, which on success
 * calls logWeiboShare and then reports to the caller's callback. Video downloads build a
 * Downloader and hand it to a service in this package through an intent action.
 */
package com.ng.feeflag;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ng.AppContext;
import com.ng.downloader.core.Downloader;
import com.ng.downloader.db.DownloadTaskDao;
import com.ng.account.AccountManager;
import com.ng.account.FavoriteManager;
import com.ng.account.FollowDao;
import com.ng.account.ReserveRepository;
import com.ng.settings.PlayerSettings;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.codec.Digest;
import com.jalnefen.pms.core.pojo.GameInfo;
import com.jalnefen.pms.core.pojo.SectionInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.io.File;
import java.security.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ql.utils.ToastUtil;
import org.ql.util.StringUtils;
import org.ql.utils.storage.ConfigStore;
import org.ql.utils.http.HttpClient;
import org.ql.util.log.Logger;
import org.ql.util.http.HttpRequest;
import org.ql.utils.http.NetworkUtils;
import org.ql.serialization.TimestampAdapter;

import smc.ng.dxtv.hq.R;
import smc.ng.request.FormEntityRequest;
import smc.ng.request.PortalQueryRequest;
import auth.weibo.android.ShareProvider;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;
import auth.weibo.android.model.UserInfo2;

public final class AppUtils {

    public static boolean autoRefresh = true;
    public static int sortOrder = 1;
    public static int loadCount = 0;
    /**
     * Captured once, when the class is first loaded, so it reflects class initialisation time
     * rather than the time of each read.
     */
    public static long startTime = System.currentTimeMillis();
    /**
     * Built when the class loads, so AppContext.getContext() must already return a context before
     * AppUtils is first used; this only describes the directory and does not create it.
     */
    public static File imageCacheDir = new File(Environment.getExternalStorageDirectory(),
            "android/data/" + AppContext.getContext().getPackageName() + "/cache/image/gif");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Used only by parseDate, so input strings must have minute precision and no seconds.
     */
    private static final SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Hour-resolution stamp that hashFileName adds before hashing, so the same URL gets the same
     * name only within one clock hour.
     */
    private static final SimpleDateFormat hourKeyFormat = new SimpleDateFormat("yyy-MM-dd-HH", Locale.getDefault());
    public static boolean loading;
    public static boolean busy;
    /**
     * Set lazily by getPreferences and reused for every later context passed in.
     */
    private static HttpClient preferences;
    /**
     * Set lazily by getGson; CommentCallback also parses responses through it.
     */
    private static Gson gson;

    /**
     * Maps a numeric content type to its badge drawable. Types 5 and 8 share one icon, as do 2 and
     * 12, and every other value falls to type_db.
     */
    public static int getTypeIcon(int type) {
        switch (type) {
            case 4:
                return R.drawable.type_zb;
            case 3:
                return R.drawable.type_zt;
            case 6:
                return R.drawable.type_tj;
            case 5:
            case 8:
                return R.drawable.type_wz;
            case 2:
            case 12:
                return R.drawable.type_zj;
            default:
                return R.drawable.type_db;
        }
    }

    /**
     * Returns a play-dot drawable only when the game has a TV or temporary live stream. Status 2
     * gives the enabled dot, and 1 and 3 give the disabled one. Any other status, or a game with
     * neither live flag equal to 1, gives -1, so callers must check for -1 before using the value
     * as a resource id.
     */
    public static int getPlayDotIcon(GameInfo game) {
        boolean available = false;

        if (game.getTvLive() == 1 || game.getTempLive() == 1) {
            available = true;
        }

        int icon = -1;

        if (available) {
            switch (game.getGameStatus()) {
                case 1: {
                    icon = R.drawable.play_dot_disable;
                    break;
                }
                case 2: {
                    icon = R.drawable.play_dot_enable;
                    break;
                }
                case 3: {
                    icon = R.drawable.play_dot_disable;
                    break;
                }
            }
        }

        return icon;
    }

    /**
     * Calendar numbers DAY_OF_WEEK from 1 for Sunday to 7 for Saturday, so subtracting one gives a
     * zero-based index: Sunday is 0 and Saturday is 6.
     */
    public static int getDayOfWeekIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (index < 0) {
            index = 0;
        }

        return index;
    }

    /**
     * JSON dates are read and written as "yyyy-MM-dd HH:mm:ss", and java.security.Timestamp values
     * go through TimestampAdapter.
     */
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            gsonBuilder.registerTypeAdapter(Timestamp.class, new TimestampAdapter());
            gson = gsonBuilder.create();
        }

        return gson;
    }

    /**
     * 生成URL
     *
     * @param uri 资源动作
     */
    public static String buildApiUrl(String uri) {
        // The uri is appended as it is, so it must start with a slash, as in
        // "/pms-service/comment/comment_save".
        return "http://gateway.example:2080" + uri;
    }

    /**
     * 添加图片尺寸参数
     */
    public static String addImageSize(String url, int width, int height) {
        // Appends w and then h through StringUtils.appendParam, so both sizes become query
        // parameters of the returned URL.
        url = StringUtils.appendParam(url, "w", width);
        return StringUtils.appendParam(url, "h", height);
    }

    /**
     * Creates one shared HttpClient from the first context supplied; later calls ignore their
     * context and return that same instance.
     */
    public static HttpClient getPreferences(Context context) {
        if (preferences == null) {
            preferences = new HttpClient(context);
        }

        return preferences;
    }

    /**
     * Finishes the activity and kills its own process. Below SDK level 8 the code also calls
     * restartPackage; from level 8 up it calls killBackgroundProcesses for the package. Both
     * branches then call System.exit.
     */
    public static void exitApp(final Activity activity) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < 8) {
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(activity.getPackageName());
            System.exit(0);
        } else {
            // 只能结束当前Activity，有可能程序进程还在,所以需要kill一下自己
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(activity.getPackageName());
            System.exit(0);
        }
    }

    /**
     * Asks the system to view the file at path as an Android package archive, which normally opens
     * the package installer; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    public static void installApk(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * 保存OS计费标识
     */
    public static void saveOsFeeFlag(Context context, int value) {
        // Writes to the default ConfigStore under "os_fee_flag"; getOsFeeFlag reads the same key
        // back.
        ConfigStore configStore = new ConfigStore(context);
        configStore.putInt("os_fee_flag", value);
        configStore.commit();
    }

    /**
     * 微博分享推广
     */
    public static void shareToWeibo(Context context, int contentId, int contentType, String shareContent, String imagePath, WeiboPlatform platform, AsyncCallback<Boolean, Void> callback) {
        // Reports false to the callback when nobody is logged in or no share target is bound for
        // this user and platform; the isDone check keeps a finished callback from hearing twice.
        // Otherwise the fixed app link is appended to the text, and the share runs through a
        // ShareCallback that logs it on success.
        UserInfo user = AccountManager.getInstance().getCurrentUser();

        if (user == null) {
            if (!callback.isDone()) {
                callback.onResult(false, null);
            }
        } else {
            WeiboAuthManager authManager = new WeiboAuthManager(context);
            ShareProvider shareProvider = authManager.getShareTarget(user.getId(), platform);

            if (shareProvider == null) {
                if (!callback.isDone()) {
                    callback.onResult(false, null);
                }
            } else {
                // String.valueOf turns a null shareContent into the text "null" before the link is
                // appended.
                shareContent = new StringBuilder(String.valueOf(shareContent)).append("http://a.app.qq.com/o/simple.jsp?pkgname=smc.ng.dxtv.hq").toString();
                ShareCallback shareCallback = new ShareCallback(context, contentId, contentType, shareContent, platform, callback);

                // A null or empty imagePath gives a text-only share; any other value is passed on
                // as the image path for a picture share.
                if (TextUtils.isEmpty(imagePath)) {
                    Logger.info("Public", "文字分享");
                    shareProvider.shareText(shareContent, shareCallback);
                } else {
                    Logger.info("Public", "图文分享");
                    shareProvider.shareWithImage(shareContent, imagePath, shareCallback);
                }
            }
        }
    }

    public static void logWeiboShare(final Context context, int contentId, int contentType, final String shareContent, final WeiboPlatform platform) {
        Logger.info("public", "====addWeiboShareLog====");
        // Returns quietly when no user is logged in or no share target exists for the platform, so
        // nothing is logged in those cases.
        UserInfo user = AccountManager.getInstance().getCurrentUser();

        if (user == null) {
            return;
        }

        WeiboAuthManager authManager = new WeiboAuthManager(context);
        ShareProvider shareProvider = authManager.getShareTarget(user.getId(), platform);

        if (shareProvider == null) {
            return;
        }

        UserInfo2 weiboInfo = shareProvider.loadUserInfo(context);
        // Uses the Weibo display name when user info loads, and the provider's user id when that
        // info is null.
        String weiboAccount = weiboInfo == null ? shareProvider.getUserId() : weiboInfo.getName();
        Logger.info("public", "weiboAccount=" + weiboAccount);
        Logger.info("public", "weiboinfo=" + ((weiboInfo == null) ? "null" : weiboInfo.toString()));
        String userAccount = user.getAccount();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("portalId", 54);
        params.put("contentId", contentId);
        params.put("contentType", contentType);
        params.put("userAccount", userAccount);
        params.put("weiboAccount", weiboAccount);
        params.put("shareContent", shareContent);

        // Only the two known platforms set weiboType; any other platform leaves the key out of the
        // parameters.
        if (platform == WeiboPlatform.SINA_WEIBO) {
            params.put("weiboType", "sina");
        } else if (platform == WeiboPlatform.TENCENT_WEIBO) {
            params.put("weiboType", "tencent");
        }

        // The request gets its tag, URL and parameters and a null callback, so no response
        // handling is attached here.
        HttpRequest job = new FormEntityRequest(context);
        job.setTag("微博分享日志");
        job.setUrl(buildApiUrl("/pms-service/weibo/share/log_save"));
        job.setParams(params);
        job.setCallback(null);
    }

    public static void loadSubsections(Context context, int id, String tag) {
        // Clears the shared loading flag first. It then prepares a POST query for the subsections
        // of section id, asking for at most 100 entries from index 0, with a SectionFeeFlagUpdater
        // built from this context and id as its callback.
        loading = false;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("portalId", 54);
        // 开始索引
        params.put("start", 0);
        // 数量
        params.put("limit", 100);
        HttpRequest job = new PortalQueryRequest(context);
        job.setTag(tag);
        job.setPost();
        job.setUrl(AppUtils.buildApiUrl("/pms-service/section/subsection_list"));
        job.setParams(params);
        job.setCallback(new SectionFeeFlagUpdater(context, id));
    }

    public static void setStatusText(TextView textView, GameInfo game) {
        textView.setText(game.getStatusDesc());
    }

    public static void setHighlightedText(TextView textView, String content, boolean animate) {
        // Clearing the animation first stops any earlier pulse, even when the method then returns
        // early for null content or a view that is not VISIBLE.
        textView.clearAnimation();

        if (content == null || textView.getVisibility() != View.VISIBLE) {
            return;
        }

        // Only the first colon is coloured red, and only that one character: for "Score:3" the
        // span covers index 5 to 6.
        int index = content.indexOf(":");
        int sufIndex = index + 1;
        SpannableString s = new SpannableString(content);

        if (index >= 0) {
            s.setSpan(new ForegroundColorSpan(0xFFFF0000), index, sufIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(s);
        if (animate) {
            // Scales the view up by 10 percent around its bottom-right corner over 400 ms; a
            // relative pivot of 1.0 is the far edge of the view.
            ScaleAnimation anim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
            anim.setDuration(400);
            textView.startAnimation(anim);
        }
    }

    public static boolean downloadFlowVideo(Context context, String url) {
        // Queues a download for a URL with no content id. An empty URL, or one already in the
        // download task table, returns false; otherwise a "flow" Downloader goes to the download
        // service and the method returns true.
        Logger.info("Public", "downFlowVideo contentType is 0 , videoId is 0");
        boolean downloadSuccess = false;

        if (!TextUtils.isEmpty(url)) {
            if (DownloadTaskDao.getInstance().existsUrl(url)) {
                Logger.info("Public", "已在下载列表中，无需重复下载。");
            } else {
                Logger.info("Public", "下载ing");
                // The file name is the Digest encoding of the URL bytes plus ".v", so one URL
                // always maps to the same file name.
                String fileName = new StringBuilder(String.valueOf(Digest.encode(url.getBytes()))).append(".").append("v").toString();
                String savePath = new StringBuilder(getVideoDownloadDir()).append("/video/download").toString();
                Downloader downloader = new Downloader(url, null, null, savePath, fileName);
                downloader.setType("flow");
                downloader.setContentType(0);
                downloader.setVideoId(0);

                Intent intent = new Intent();
                // setPackage keeps the service intent inside this application's package.
                intent.setPackage(context.getPackageName());
                intent.setAction("smc.ng.downloader.flow");
                intent.putExtra("data", downloader);
                context.startService(intent);
                downloadSuccess = true;
            }
        }

        return downloadSuccess;
    }

    public static boolean postComment(Context context, String content, int diggType, int contentId, int contentType, EditText editText) {
        // Rejects text shorter than two characters unless diggType is non-zero, since a like needs
        // no text, and it needs a logged-in user. A true result means a save request was built
        // with a CommentCallback attached for the response.
        boolean postSuccess = false;

        if (content.length() < 2 && diggType == 0) {
            ToastUtil.show(context, "请认真输入评论内容！");
        } else {
            UserInfo user = AccountManager.getInstance().getCurrentUser();

            if (user == null) {
                ToastUtil.show(context, "你还没有登录呢！");
            } else {
                HttpRequest request = new FormEntityRequest(context);
                request.setUrl(buildApiUrl("/pms-service/comment/comment_save"));
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userId", user.getId());
                // Ids and score go as strings, while diggType, when present, goes as an int.
                params.put("portalId", "54");
                params.put("contentId", contentId + "");
                params.put("contentType", contentType + "");
                params.put("content", content.toString());

                if (diggType != 0) {
                    // 点赞
                    params.put("diggType", diggType);
                }

                params.put("score", "5");
                // Prefixing "" turns a null IP into the text "null" rather than a null value.
                params.put("ip", "" + NetworkUtils.getIp());
                request.setParams(params);
                request.setCallback(new CommentCallback(context, editText));
                postSuccess = true;
            }
        }

        return postSuccess;
    }

    public static boolean downloadVideo(Context context, String hlsUrl, String title, int contentType, int videoId) {
        // Adds the content id and content type, plus the user's account and phone when known, to
        // the HLS URL before checking for duplicates. The stored URL, and the file name derived
        // from it, therefore depend on who is logged in.
        Logger.info("Public", "downLoadVideo contentType is " + contentType + " , videoId is " + videoId);
        boolean downloadSuccess = false;

        if (!TextUtils.isEmpty(hlsUrl)) {
            hlsUrl = StringUtils.appendParam(hlsUrl, "contentId", videoId);
            hlsUrl = StringUtils.appendParam(hlsUrl, "contentType", contentType);
            String userAccount = "";
            String mobilePhone = "";
            UserInfo currentUser = AccountManager.getInstance().getCurrentUser();

            if (currentUser != null) {
                userAccount = currentUser.getAccount();
                mobilePhone = currentUser.getMobilePhone();

                // For account type 2 with no phone on record, the account string is sent as the
                // phone number.
                if (TextUtils.isEmpty(mobilePhone)) {
                    if (currentUser.getAccountType() == 2) {
                        mobilePhone = currentUser.getAccount();
                    }
                }
            }

            if (!TextUtils.isEmpty(userAccount)) {
                hlsUrl = StringUtils.appendParam(hlsUrl, "userAccount", userAccount);
            }

            if (!TextUtils.isEmpty(mobilePhone)) {
                hlsUrl = StringUtils.appendParam(hlsUrl, "mobilePhone", mobilePhone);
            }

            // A task counts as a duplicate either by its content type and video id or by the exact
            // final URL; both cases show the same toast and return false.
            if (DownloadTaskDao.getInstance().existsVideoTask(contentType, videoId)) {
                ToastUtil.show(context, "已在下载列表中，无需重复下载。");
            } else if (DownloadTaskDao.getInstance().existsUrl(hlsUrl)) {
                ToastUtil.show(context, "已在下载列表中，无需重复下载。");
            } else {
                String fileName = new StringBuilder(String.valueOf(Digest.encode(hlsUrl.getBytes()))).append(".").append("v").toString();
                String savePath = new StringBuilder(getVideoDownloadDir()).append("/video/download").toString();
                Downloader downloader = new Downloader(hlsUrl, null, title, savePath, fileName);
                downloader.setType("video");
                downloader.setContentType(contentType);
                downloader.setVideoId(videoId);

                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("smc.ng.downloader.add");
                intent.putExtra("data", downloader);
                context.startService(intent);
                ToastUtil.show(context, "节目开始下载！");
                downloadSuccess = true;
            }
        }

        return downloadSuccess;
    }

    public static String formatNow() {
        // Formats the current time with the shared "yyyy-MM-dd HH:mm:ss" pattern.
        return dateTimeFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取产品代码
     */
    public static String getProductCode(Context context, int productId) {
        // Looks up "product_code_perpay_" plus the product id, so product 12 reads key
        // "product_code_perpay_12"; a missing entry returns null.
        ConfigStore configStore = new ConfigStore(context, "product_code_perpay_");
        String productCode = configStore.getString("product_code_perpay_" + productId, null);
        configStore.commit();
        return productCode;
    }

    /**
     * 保证portalId及客户端类型
     */
    public static String appendUserAgent(Context context, String userAgent) {
        // A null userAgent becomes "null" through String.valueOf. The appended tag carries the
        // portal id and the version name from getAppVersionName.
        return new StringBuilder(String.valueOf(userAgent))
                .append(" SMCClient [appname=yuetv;portalid=54;mode=android;ver=")
                .append(getAppVersionName(context))
                .append("]")
                .toString();
    }

    public static String normalizeSeparators(String content) {
        // Turns ASCII commas, full-width commas and spaces into "|", so "a,b c" becomes "a|b|c";
        // null or empty input comes back unchanged.
        if (!TextUtils.isEmpty(content)) {
            content = content.replaceAll(",", "|");
            content = content.replaceAll("，", "|");
            content = content.replaceAll(" ", "|");
        }

        return content;
    }

    public static void clearAllCaches(int userId) {
        // Fetches favourites, reservations and follows for userId and loads that user's push
        // settings, all through the application context.
        FavoriteManager.getInstance().fetchFavoriteList(AppContext.getContext(), userId, null);
        ReserveRepository.getInstance().fetchReserveList(AppContext.getContext(), userId, null);
        FollowDao.getInstance().fetchFollows(AppContext.getContext(), userId);
        new PlayerSettings(AppContext.getContext()).loadPushSettings(userId);
    }

    public static boolean checkSdCard(Context context) {
        // Returns true only when external storage is mounted; otherwise it shows a short toast
        // asking for an SD card.
        boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (!exist) {
            Toast.makeText(context, "没有SD卡，请插入SD后再进行操作", Toast.LENGTH_SHORT).show();
        }

        return exist;
    }

    public static String getVideoDownloadDir() {
        // Creates the app's folder under external storage if it is missing and returns its
        // absolute path; the download methods append "/video/download" to it.
        File cacheDir = new File(Environment.getExternalStorageDirectory(),
                "android/data/" + AppContext.getContext().getPackageName());

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir.getAbsolutePath();
    }

    /**
     * 获取当前应用程序版本号
     */
    public static String getAppVersionName(Context context) {
        try {
            // Returns the manifest version name, or "1.0" from getDefaultVersion when that name is
            // null or empty or the lookup throws.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            if ((versionName == null) || (versionName.length() <= 0)) {
                return getDefaultVersion();
            } else {
                return versionName;
            }
        } catch (Exception ex) {
            // ignore
        }

        return getDefaultVersion();
    }

    public static String getPerpayDay(Context context, int productId) {
        // Uses the same keying as getProductCode, with the "perpay_day_" prefix; a missing entry
        // returns null.
        ConfigStore configStore = new ConfigStore(context, "perpay_day_");
        String perpayDay = configStore.getString("perpay_day_" + productId, null);
        configStore.commit();
        return perpayDay;
    }

    public static Date getDateAfterDays(int days) {
        // Adds the given number of days to the current date and time. Negative values go back in
        // time, month and year boundaries roll over, and the time of day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date parseDate(String date) {
        Date parsedDate = null;

        try {
            // Expects "yyyy-MM-dd HH:mm" text and returns null when it does not parse.
            parsedDate = parseFormat.parse(date);
        } catch (ParseException ex) {
            // ignore
        }

        return parsedDate;
    }

    public static boolean sendSms(Context context, String sms) {
        boolean send = false;

        if (!TextUtils.isEmpty(sms)) {
            // Expects the form "sms:<number>?body=<text>": "sms:123?body=hi" gives recipient "123"
            // and body "hi". It then opens the SMS composer with the text filled in rather than
            // sending it. If "?body=" is missing, indexOf returns -1 and substring throws.
            int index1 = sms.indexOf("sms:");
            int index2 = sms.indexOf("?body=", index1);
            String to = sms.substring(index1 + "sms:".length(), index2);
            String body = sms.substring(index2 + "?body=".length(), sms.length());
            Uri uri = Uri.parse("smsto:" + to);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", body);
            context.startActivity(intent);
            send = true;
        }

        return send;
    }

    public static int getVersionCode(Context context) {
        // Falls back to 7 when the package lookup throws.
        int code = 7;

        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ex) {
            // ignore
        }

        return code;
    }

    public static SectionInfo.FeeFlag getSectionFeeFlag(Context context, int sectionId) {
        ConfigStore configStore = new ConfigStore(context, "section_fee_flag_");
        // Stored text that is missing or matches neither Free nor CollectFee falls to Default, so
        // the method never returns null.
        String feeFlag = configStore.getString("section_fee_flag_" + sectionId, SectionInfo.FeeFlag.Default.toString());
        configStore.commit();

        if (SectionInfo.FeeFlag.Free.toString().equals(feeFlag)) {
            return SectionInfo.FeeFlag.Free;
        } else if (SectionInfo.FeeFlag.CollectFee.toString().equals(feeFlag)) {
            return SectionInfo.FeeFlag.CollectFee;
        } else {
            return SectionInfo.FeeFlag.Default;
        }
    }

    private static Object getMetaData(Context ctx, String name) {
        // Returns "" when the package lookup fails; a key absent from the meta-data bundle gives
        // null.
        Object value = "";

        try {
            PackageManager manager = ctx.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            value = info.metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        return value;
    }

    public static String hashFileName(String url) {
        String name = url.substring(url.indexOf("://") + "://".length());
        name = name.substring(name.indexOf("/") + "/".length());
        int end = name.indexOf("?");
        // Requiring end > 0 means a remaining path that starts with "?" is not cut.
        if (end > 0) {
            name = name.substring(0, end);
        }
        name += hourKeyFormat.format(new Date(System.currentTimeMillis()));
        return Digest.encode(name.getBytes());
    }

    public static Set<String> getDefaultChannels() {
        // The LinkedHashSet keeps insertion order; it holds the single default channel.
        Set<String> channels = new LinkedHashSet<String>();
        channels.add("dxtv_android");
        return channels;
    }

    public static String getDefaultVersion() {
        return "1.0";
    }

    public static String getChannel(Context context) {
        // Reads UMENG_CHANNEL from the manifest meta-data; a null value becomes "".
        Object value = getMetaData(context, "UMENG_CHANNEL");
        return ((value != null) ? value.toString() : "");
    }

    public static String toHalfWidth(String src) {
        // Converts full-width characters to half-width. The ideographic space 12288 becomes a
        // plain space, and 65281 to 65374 move down by 65248 into ASCII 33 to 126, so '０' (65296)
        // becomes '0' (48). Null or empty input comes back unchanged.
        if (!TextUtils.isEmpty(src)) {
            char[] chArr = src.toCharArray();

            for (int i = 0; i < chArr.length; i++) {
                if (chArr[i] == 12288) {
                    chArr[i] = ' '; // special case, space
                } else if (chArr[i] > 65280 && chArr[i] < 65375) {
                    chArr[i] -= 65248; // double width -> single width by difference
                }
            }

            src = new String(chArr);
        }

        return src;
    }

    /**
     * 保存计费有效期时间
     */
    public static void saveMmiapValidTime(Context context, int productId) {
        // Stores the current time in milliseconds under "mmiap_valid_time_" plus the product id,
        // replacing any earlier value.
        ConfigStore configStore = new ConfigStore(context, "mmiap_valid_time_");
        configStore.putLong("mmiap_valid_time_" + productId, new Date().getTime());
        configStore.commit();
    }

    /**
     * 获取OS计费标识
     */
    public static int getOsFeeFlag(Context context) {
        // Reads the value that saveOsFeeFlag wrote under "os_fee_flag".
        ConfigStore configStore = new ConfigStore(context);
        int flag = configStore.getInt("os_fee_flag");
        configStore.commit();
        return flag;
    }

    /**
     * 获取订购地址
     */
    public static String getOrderUrl(Context context, int productId) {
        // Uses the "order_url_" prefix plus the product id, like the other per-product lookups.
        ConfigStore configStore = new ConfigStore(context, "order_url_");
        String url = configStore.getString("order_url_" + productId);
        configStore.commit();
        return url;
    }

    /**
     * 处理中文标题中的括号
     */
    public static String normalizeBrackets(String param) {
        // Maps the full-width 【】！： to [ ] ! :, removes 『 and 』, and trims the result, so "【新】『剧』！"
        // becomes "[新]剧!".
        if (!TextUtils.isEmpty(param)) {
            param = param.replaceAll("【", "[").replaceAll("】", "]");
            param = param.replaceAll("！", "!").replaceAll("：", ":");
            Pattern pattern = Pattern.compile("[『』]");
            Matcher matcher = pattern.matcher(param);
            param = matcher.replaceAll("").trim();
        }

        return param;
    }

    /**
     * Plays the video once its order has succeeded.
     */
    public static void playVideo(Context context, int videoId) {
        // Opens VideoPlayerActivity with the id passed in the "videoId" extra.
        Intent intent = new Intent(context, com.ng.activity.player.VideoPlayerActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }
}
