/*
 * Starts the screen for a pushed item, given a numeric content type and an id. Each type picks a
 * target activity and passes the id along with contentType, a feeFlag of 1 and isPush set to true.
 * Types 11 and 13 are handled differently, and an unmatched type starts nothing. In these files
 * the caller is PushActionActivity.handleMessage, which maps message-type strings to these
 * numbers.
 */
package com.ng.push;

import android.content.Context;
import android.content.Intent;

import com.ng.activity.GalleryActivity;
import com.ng.activity.bbs.BbsActivity;
import com.ng.activity.player.BroadcastActivity;
import com.ng.activity.player.VideoPlayerActivity;
import com.ng.activity.web.ArticleActivity;
import com.ng.activity.web.GatherArticleActivity;
import com.ng.activity.web.TopicActivity;
import com.jalnefen.pms.api.SectionAdvertApi;

public final class ContentOpener {

    /**
     * Runs on the caller's thread and returns as soon as the intent is sent. For type 11 it
     * returns before the section URL has even been fetched.
     */
    public static void openContent(final Context context, final int contentType, final int id) {
        final Intent i;
        // 打开视频
        if (contentType == 1) {
            i = new Intent(context, VideoPlayerActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
            // non-Activity context, such as one handed over by a receiver. CLEAR_TOP brings an
            // existing instance of the target to the top instead of stacking a new one over it.
            // The same flags are used in every branch below.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The player reads the id under "videoId", while the topic, article, gallery and
            // circle screens read it under "id".
            i.putExtra("videoId", id);
            i.putExtra("contentType", contentType);
            i.putExtra("feeFlag", 1);
            i.putExtra("isPush", true);
            context.startActivity(i);
        } else if (contentType == 2 || contentType == 12) {    // 打开专辑
            i = new Intent(context, VideoPlayerActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("videoId", id);
            // Type 2 is sent to the player as 12, so both album codes open the same way.
            // shareContentType keeps the code that came in, so 2 stays 2 there and 12 stays 12.
            i.putExtra("contentType", (contentType == 2) ? 12 : contentType);
            i.putExtra("shareContentType", contentType);
            i.putExtra("feeFlag", 1);
            i.putExtra("isPush", true);
            context.startActivity(i);
        } else if (contentType == 3) {// 打开专题
            i = new Intent(context, TopicActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("id", id);
            i.putExtra("contentType", contentType);
            i.putExtra("feeFlag", 1);
            i.putExtra("isPush", true);
            context.startActivity(i);
        } else if (contentType == 4) {// 打开节目单
            i = new Intent(context, BroadcastActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("videoId", id);
            i.putExtra("contentType", contentType);
            i.putExtra("feeFlag", 1);
            i.putExtra("isPush", true);
            context.startActivity(i);
        } else if (contentType == 5) { // 打开新闻
            i = new Intent(context, ArticleActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("contentType", contentType);
            i.putExtra("id", id);
            i.putExtra("feeFlag", 1);
            i.putExtra("isPush", true);
            context.startActivity(i);
        } else if (contentType == 6) {// 打开图集
            i = new Intent(context, GalleryActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("id", id);
            i.putExtra("contentType", contentType);
            i.putExtra("feeFlag", 1);
            i.putExtra("isPush", true);
            context.startActivity(i);
        } else if (contentType == 7) {// 挖掘打开视频
            i = new Intent(context, VideoPlayerActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("videoId", id);
            i.putExtra("contentType", contentType);
            i.putExtra("feeFlag", 1);
            i.putExtra("isPush", true);
            context.startActivity(i);
        } else if (contentType == 8) { // 挖掘打开文章
            i = new Intent(context, GatherArticleActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("contentType", contentType);
            i.putExtra("id", id);
            i.putExtra("feeFlag", 1);
            i.putExtra("isPush", true);
            context.startActivity(i);
        } else if (contentType == 9) { // 打开站外视频
            i = new Intent(context, VideoPlayerActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("videoId", id);
            i.putExtra("contentType", contentType);
            i.putExtra("feeFlag", 1);
            i.putExtra("isPush", true);
            context.startActivity(i);
        } else if (contentType == 11) {    // 打开栏目
            // No activity is started here. The section is fetched asynchronously, and
            // SectionUrlCallback then opens its URL or shows a toast if nothing comes back.
            SectionAdvertApi.fetchSectionAdvert(context, id, new SectionUrlCallback(context));
        } else if (contentType == 13) { // 打开圈子
            i = new Intent(context, BbsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Only the id is passed for a circle, with no contentType, feeFlag or isPush extras.
            i.putExtra("id", id);
            context.startActivity(i);
        }

    }

}
