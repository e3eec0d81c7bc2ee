/*
 * Decides how a pushed message is delivered once its receive window is known. The error and
 * content arguments carry the window's start and end as Long millisecond times. When now lies
 * inside the window, a message with show mode 1 becomes a status-bar notification that reopens
 * through PushActionActivity, and any other show mode is handled at once. "flow_activation"
 * messages are handled at once whatever the time, and other messages outside the window only
 * produce a log line.
 */
package com.ng.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import com.ng.settings.PlayerSettings;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.MessageInfo;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class NotificationCallback extends AsyncCallback {
    /**
     * Shared across instances. Each notification takes the next value as both its notification id
     * and its PendingIntent request code.
     */
    private static final AtomicInteger NOTIFY_SEQ = new AtomicInteger((int) (System.currentTimeMillis() / 1000));
    private final Context context;
    private final PlayerSettings settings;
    private final MessageInfo info;

    final PushReceiver receiver;

    NotificationCallback(PushReceiver receiver, MessageInfo info, Context context, PlayerSettings settings) {
        this.receiver = receiver;
        this.info = info;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final void onResult(Object error, Object content) {
        final Long startTime2 = (Long) error;
        final Long endTime2 = (Long) content;
        long nowTime = System.currentTimeMillis();
        Logger.debug("PushReceiver", "startTime=" + startTime2);
        Logger.debug("PushReceiver", "nowTime=" + nowTime);
        Logger.debug("PushReceiver", "endTime=" + endTime2);

        final String action = info.getMsgType();

        // Both ends are inclusive: with start 1000 and end 2000, a now of 2000 is inside and 2001
        // is outside. Unboxing a null start or end throws NullPointerException.
        if ((startTime2 <= nowTime && nowTime <= endTime2) && !"flow_activation".equals(action)) {    // 在接收时间段内
            Logger.debug("PushReceiver", "在接收时间段内");

            if (info.getShowMode() == 1) {    // 通知栏显示
                String title = info.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = context.getResources().getString(R.string.app_name);
                }
                // Null or empty content becomes "", so the ticker below falls back to the app
                // name.
                String content_message = "";
                if (TextUtils.isEmpty(info.getContent())) {
                    content_message = "";
                } else {
                    content_message = info.getContent();
                }

                final NotificationManager notificationManager3 = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                final Notification notification = new Notification();

                final boolean openSound = settings.isSound();
                final boolean openVibrate = settings.isVibrate();
                Logger.debug("PushReceiver", "openSound=" + openSound);
                Logger.debug("PushReceiver", "openVibrate=" + openVibrate);
                // Lights are always on. Sound and vibration are added only when enabled, and
                // DEFAULT_ALL covers both when both are on.
                if (openSound && openVibrate) {
                    notification.defaults = Notification.DEFAULT_ALL;//声音和震动
                } else if (openSound) {
                    notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND;//只有声音
                } else if (openVibrate) {
                    notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;//只有震动
                } else {
                    notification.defaults = Notification.DEFAULT_LIGHTS;
                }
                notification.icon = R.drawable.ic_launcher;
                notification.tickerText = TextUtils.isEmpty(content_message) ? context
                        .getString(R.string.app_name) : content_message;
                notification.when = System.currentTimeMillis();
                // Dismisses the notification when it is tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;

                // A fresh request code keeps each PendingIntent separate. With
                // FLAG_UPDATE_CURRENT, a reused code would overwrite the "data" extra of an
                // earlier notification still showing.
                final int notifyId = NOTIFY_SEQ.incrementAndGet();

                final Intent intent11 = new Intent(context, PushActionActivity.class);
                // The MessageInfo travels as an extra, which PushActionActivity reads back with
                // getSerializableExtra.
                intent11.putExtra("data", info);
                intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                final PendingIntent contentIntent = PendingIntent.getActivity(context,
                        notifyId, intent11, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setLatestEventInfo(context, title, content_message, contentIntent);

                // 发出通知
                notificationManager3.notify(notifyId, notification);

            } else {    // 直接打开

                // Any show mode other than 1 skips the notification and acts on the message
                // immediately.
                PushActionActivity.handleMessage(context, info);
            }
        } else {
            if ("flow_activation".equals(action)) {
                PushActionActivity.handleMessage(context, info);
            } else { // 不在接收时间段内
                Logger.debug("PushReceiver", "不在接收时间段内");
            }
        }
    }
}
