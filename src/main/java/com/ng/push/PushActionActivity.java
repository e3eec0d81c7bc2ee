/*
 * Turns a pushed MessageInfo into an action according to its message-type string. handleMessage is
 * the dispatcher: it opens the home screen, a browser, or content through ContentOpener. It can
 * also fetch replay details for BroadcastReplayCallback, or start a flow download directly or
 * through a video-detail fetch and FlowUrlCallback. The activity itself only runs handleMessage on
 * the "data" extra and finishes, giving a notification tap a way to reach the dispatcher.
 */
package com.ng.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ng.activity.home.MainTabActivity;
import com.ng.activity.web.BrowserActivity;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.api.BroadcastApi;
import com.jalnefen.pms.api.VideoDetailApi;
import com.jalnefen.pms.core.pojo.MessageInfo;
import org.ql.utils.storage.ConfigStore;
import org.ql.util.log.Logger;

import java.util.Calendar;

public class PushActionActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set by NotificationCallback. A missing extra gives null, which handleMessage ignores.
        MessageInfo messageInfo = (MessageInfo) getIntent().getSerializableExtra("data");

        PushActionActivity.handleMessage(this, messageInfo);

        // Finishing at once keeps this activity out of the back stack, while the screens it
        // started remain.
        finish();
    }

    public static void handleMessage(final Context context, final MessageInfo info) {
        if (info == null) {
            return;
        }
        // Types not matched below do nothing.
        final String action = info.getMsgType();
        Logger.debug("PushActionActivity", "action is "+action);
        if ("text".equals(action)) {
        } else if ("open_client".equals(action)) {// 打开客户端
            final Intent intent = new Intent(context, MainTabActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing home screen instead of creating
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } else if ("open_url".equals(action)) {
            final String url = info.getMsgParam();
            if (!TextUtils.isEmpty(url)) {
                Intent i = new Intent(context, BrowserActivity.class);
                i.putExtra("url", url);
                context.startActivity(i);
            }
        } else if ("open_vedio".equals(action)) {// 打开视频
            // Each id-carrying type expects msgParam to be a decimal integer. Otherwise
            // Integer.parseInt throws NumberFormatException, which propagates out of
            // handleMessage.
            final int videoId = Integer.parseInt(info.getMsgParam());
            ContentOpener.openContent(context, 1, videoId);
        } else if ("open_zhuanji".equals(action)) {// 打开专辑
            final int zhuanjiId = Integer.parseInt(info.getMsgParam());
            ContentOpener.openContent(context, 2, zhuanjiId);
        } else if ("open_zhuanti".equals(action)) {// 打开专题
            final int zhuantiId = Integer.parseInt(info.getMsgParam());
            ContentOpener.openContent(context, 3, zhuantiId);
        } else if ("open_zhibo".equals(action)) {// 打开直播
            final int zhiboId = Integer.parseInt(info.getMsgParam());
            ContentOpener.openContent(context, 4, zhiboId);
        } else if ("opne_huikan".equals(action)) {// 打开回看
            final int huikanId = Integer.parseInt(info.getMsgParam());
            final String title = info.getTitle();
            final String startTime = info.getStartTime();
            final String endTime = info.getEndTime();
            // The replay opens only after the broadcast detail arrives. The title and the
            // message's start and end times travel in the callback and become the player's title
            // and the begin and end URL parameters.
            BroadcastApi.getBroadcastDetail(context, huikanId, new BroadcastReplayCallback(
                    startTime, endTime, context, title));
        } else if ("open_article".equals(action)) {// 打开文章
            final int articleId = Integer.parseInt(info.getMsgParam());
            ContentOpener.openContent(context, 5, articleId);
        } else if ("open_tuji".equals(action)) {// 打开图集
            final int tujiId = Integer.parseInt(info.getMsgParam());
            ContentOpener.openContent(context, 6, tujiId);
        } else if ("open_orgvedio".equals(action)) {// 打开视频
            final int videoId = Integer.parseInt(info.getMsgParam());
            ContentOpener.openContent(context, 7, videoId);
        } else if ("open_outarticle".equals(action)) {// 打开挖掘文章
            final int articleId = Integer.parseInt(info.getMsgParam());
            ContentOpener.openContent(context, 8, articleId);
        } else if ("open_outvedio".equals(action)) {// 打开视频
            final int videoId = Integer.parseInt(info.getMsgParam());
            ContentOpener.openContent(context, 9, videoId);
        } else if ("open_game".equals(action)) {// 打开游戏
            final int gameId = Integer.parseInt(info.getMsgParam());
        } else if ("flow_activation".equals(action)) {// 流量激活
            int videoId = Integer.parseInt(info.getMsgParam());
            // A video id of zero or below does nothing.
            if (videoId > 0) {
                final ConfigStore configStore = new ConfigStore(context);
                final long lastUseAppTime = configStore.getLong("lastUseAppTime");
                configStore.close();

                // This is the day of month, for example 15 on the 15th, so the cutoff below is
                // AppUtils.getDateAfterDays(-15).
                int date = (Calendar.getInstance()).get(Calendar.DAY_OF_MONTH);
                long firstDate = AppUtils.getDateAfterDays(-date).getTime();

                Logger.info("push", "lastUseAppTime = " + lastUseAppTime);
                Logger.info("push", "firstData = " + firstDate);

                // Downloads only when the last recorded app use is earlier than that cutoff; a use
                // at or after the cutoff skips the download.
                boolean isDownload = !(lastUseAppTime >= firstDate);

                if (isDownload) {
                    // The fetch uses the application context, while the download in
                    // FlowUrlCallback uses the original context.
                    VideoDetailApi.fetchVideoDetail(context.getApplicationContext(), videoId,
                            new FlowUrlCallback(context));
                }
            }
        } else if ("flow_activation_url".equals(action)) {
            // Here msgParam is the download URL itself, so no video fetch is needed.
            final String flowUrl = info.getMsgParam();
            if (!TextUtils.isEmpty(flowUrl)) {
                AppUtils.downloadFlowVideo(context, flowUrl);
            }
        }
    }
}
