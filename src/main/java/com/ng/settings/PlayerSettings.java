/*
 * Reads and writes player and push preferences in one private SharedPreferences file named after
 * the package plus "_settings". Every key is prefixed with a user id: the player toggles use the
 * fixed defaultUserId of -1, while the push time range uses the logged-in user's id, or -1 when
 * nobody is logged in. The static arrays are parallel value and label lists for settings screens.
 * loadPushSettings fetches the server copy, and SettingsCallback writes its range back through
 * savePushTime.
 */
package com.ng.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ng.AppContext;
import com.ng.account.AccountManager;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.api.UserSettingApi;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.util.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 播放器的配置，目前以SharedPreferences形式实现。
 */
public final class PlayerSettings {
    protected Context context = null;
    
    /** 默认的用户ID */
    protected int defaultUserId;
    
    /** 播放分辨率，依次代表：标清、高清、超清。 */
    public static final int[] qualityValues = {0, 1, 3};
    /**
     * Same order as qualityValues, so qualityNames[i] is the label for qualityValues[i].
     */
    public static final String[] qualityNames = { "标清", "高清", "超清" };
    
    /** 布局刷新时间间隔 */
    public static final int[] refreshIntervalValues = { 10000, 30000, 60000, 300000, 600000, -1 };
    /**
     * Same order as refreshIntervalValues; the final -1 stands for 关闭 and turns refreshing off.
     */
    public static final String[] refreshIntervalLabels = {"10秒", "30秒", "1分钟", "5分钟", "10分钟", "关闭"};
    
    /** 接收推送消息的时间段 */
    public static final String[] pushTimeRanges = {"00:00:00&23:59:59", "08:00:00&22:00:00", "00:00:00&00:00:00"};
    /**
     * Same order as pushTimeRanges, where start and end are joined by '&'; 从不 is an empty range
     * from midnight to midnight.
     */
    public static final String[] pushTimeLabels = {"全天", "08:00-22:00", "从不"};
    
    /**
     * Base key names only; every stored key has a user-id prefix added through userKey or makeKey.
     */
    final String keyAutoNextEpisode = "pref_auto_next_episode";
    final String keyAutoRotatePlayer = "pref_auto_rotate_player";
    final String keyNotifyPhoneNetwork = "pref_notify_phone_netword";
    final String keyNetworkMobile = "pref_netword_mobile";
    final String keyQuality = "pref_quality";
    final String keyAutoRefreshTime = "pref_auto_refresh_time";
    
    /**
     * defaultUserId starts at -1 and nothing here changes it, so all userKey settings go under the
     * prefix "-1_".
     */
    public PlayerSettings(Context context) {
        this.context = context;
        defaultUserId = -1;
    }
    
    /**
     * 获取播放器的本地配置 
     */
    private SharedPreferences getPreferences() {
        // Uses the application context so that each call opens the same per-app preferences file
        // whatever context was passed in.
        Context app = this.context.getApplicationContext();
       return app.getSharedPreferences(new StringBuilder(String.valueOf(app.getPackageName())).append("_settings").toString(), Context.MODE_PRIVATE);
    }
    
    /**
     * For example, user 42 and key "push_time" give "42_push_time".
     */
    private static String makeKey(int userId, String key) {
        return new StringBuilder(String.valueOf(userId)).append("_").append(key).toString();
    }
    
    /**
     * 取得当前用户的私有设置key。
     */
    private String userKey(String key) {
        return makeKey(defaultUserId, key);
    }
    
    /**
     * Turns the saved "HH:mm:ss&HH:mm:ss" range into two epoch-millisecond times on today's date
     * and passes them to cb as start and end. For example, "08:00:00&22:00:00" gives today 08:00
     * and today 22:00, and "00:00:00&00:00:00" gives equal start and end, an empty window.
     */
    public final void getPushTimeRange(AsyncCallback<Long,Long> cb) {
        UserInfo user = AccountManager.getInstance().getCurrentUser();
        int userId = (user != null) ? user.getId() : defaultUserId;
        String timeRange = getPreferences().getString(makeKey(userId, "push_time"), PlayerSettings.pushTimeRanges[0]);
        String[] time = timeRange.split("&");
        // Anything that does not split into exactly two parts falls back to the whole-day range.
        if (time == null || time.length != 2) {
            time = new String[]{"00:00:00", "23:59:59"};
        }
        String date = new SimpleDateFormat("yyy-MM-dd", Locale.getDefault()).format(new Date());
        try {
            long t1 = (new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(new StringBuilder(String.valueOf(date)).append(" ").append(time[0]).toString())).getTime();
            long t2 = (new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(new StringBuilder(String.valueOf(date)).append(" ").append(time[1]).toString())).getTime();
            cb.onResult(t1, t2);
        } catch (ParseException e) {
            // 解析失败时使用从现在起一小时的时间段
            cb.onResult(System.currentTimeMillis(), System.currentTimeMillis() + 3600000L);
        }
    }
    
    /**
     * Stores the raw range string under the current user's id; commit writes to disk before
     * returning.
     */
    public final void savePushTime(String timeRange) {
        UserInfo user = AccountManager.getInstance().getCurrentUser();
        int userId = (user != null) ? user.getId() : defaultUserId;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(makeKey(userId, "push_time"), timeRange);
        editor.commit();
    }
    
    /**
     * The fetch is made for the userId given here, but savePushTime later stores the result under
     * whoever is logged in when the reply arrives.
     */
    public final void loadPushSettings(int userId) {
        UserSettingApi.fetchUserSetting(AppContext.getContext(), userId, new SettingsCallback(this));
    }

    // ↓↓↓↓↓↓↓↓↓↓↓↓     SET GET 相关     ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    
    public final void setAutoNextEpisode(boolean isAutoNextEpisode) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(userKey(keyAutoNextEpisode), isAutoNextEpisode);
        editor.commit();
    }

    public final boolean isAutoNextEpisode() {
        SharedPreferences pres = getPreferences();
        // Defaults to true when nothing has been saved.
        boolean isNext = pres.getBoolean(userKey(keyAutoNextEpisode), true);
        return isNext;
    }
    
    /**
     * The value is stored as given with no check, so values outside qualityValues are displayed as
     * 高清 by getQualityName.
     */
    public final void setQuality(int quality) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(userKey(keyQuality), quality);
        editor.commit();
    }
    
    public final void setAutoRotatePlayer(boolean isAutoRotatePlayer) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(userKey(keyAutoRotatePlayer), isAutoRotatePlayer);
        editor.commit();
    }
    
    public final boolean isAutoRotatePlayer() {
        // Defaults to false when nothing has been saved.
        return getPreferences().getBoolean(userKey(keyAutoRotatePlayer), false);
    }

    public final void setAutoRefreshTime(int autoRefreshTime) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(userKey(keyAutoRefreshTime), autoRefreshTime);
        editor.commit();
    }

    public final void setNetworkMobile(boolean isNetworkMobile) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(userKey(keyNetworkMobile), isNetworkMobile);
        editor.commit();
    }

    public final boolean isNetworkMobile() {
        // Defaults to true, allowing playback on a mobile network until this is turned off.
        return getPreferences().getBoolean(userKey(keyNetworkMobile), true);
    }
    
    public final void setNotifyPhoneNetwork(boolean isNotifyPhoneNetwork) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(userKey(keyNotifyPhoneNetwork), isNotifyPhoneNetwork);
        editor.commit();
    }
    
    public final boolean isNotifyPhoneNetwork() {
        // Defaults to false when nothing has been saved.
        return getPreferences().getBoolean(userKey(keyNotifyPhoneNetwork), false);
    }
    
    
    /**
     * Returns the saved interval in milliseconds if it is positive, or if it is -1 (off); zero or
     * any other negative value falls back to 30000, as does an unset key.
     */
    public final int getAutoRefreshTime() {
        int refreshTime = getPreferences().getInt(userKey(keyAutoRefreshTime), refreshIntervalValues[1]);
        if (refreshTime > 0 || refreshTime == refreshIntervalValues[refreshIntervalValues.length - 1]) {
            return refreshTime;
        }
        return refreshIntervalValues[1];
    }

    /**
     * Maps the saved quality value to its label, falling back to 高清 at index 1 when the value is
     * unset or unknown. For example, a saved 3 matches index 2 and gives 超清, while a saved 2
     * matches nothing and gives 高清.
     */
    public final String getQualityName() {
        int index = 1;
        int quality = getPreferences().getInt(userKey(keyQuality), qualityValues[index]);
        Logger.info("pre", "quality value is " + quality);
        for (int i = 0; i < qualityValues.length; i++) {
            if (quality == qualityValues[i]) {
                index = i;
            }
        }
        String qualityName = qualityNames[index];
        Logger.info("pre", "qualityName is " + qualityName);
        return qualityName;
    }
    
    
    public final void setVibrate(boolean v) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(userKey("push2vibrate"), v);
        editor.commit();
    }
    
    public final void setSound(boolean v) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(userKey("push2sound"), v);
        editor.commit();
    }
    
    public final boolean isVibrate() {
        // Vibration and sound for push messages both default to on.
        return getPreferences().getBoolean(userKey("push2vibrate"), true);
    }
    
    public final boolean isSound() {
        return getPreferences().getBoolean(userKey("push2sound"), true);
    }
    
    
    /**
     * Finds which preset the saved push range is by exact string match; a range saved from the
     * server that is not one of the presets gives index 0 (全天), even though getPushTimeRange uses
     * the actual saved times.
     */
    public final int getPushTimeIndex() {
        UserInfo user = AccountManager.getInstance().getCurrentUser();
        int userId = (user != null) ? user.getId() : defaultUserId;
        String timeRange = getPreferences().getString(makeKey(userId, "push_time"), PlayerSettings.pushTimeRanges[0]);
        int idx = 0;
        for (int i = 0, len = PlayerSettings.pushTimeRanges.length; i < len; i++) {
            if (PlayerSettings.pushTimeRanges[i].equals(timeRange)) {
                idx = i;
                break;
            }
        }
        return idx;
    }
}
