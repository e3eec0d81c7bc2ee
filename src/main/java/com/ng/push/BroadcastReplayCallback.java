/*
 * Turns an asynchronously fetched broadcast channel into replay playback. The callback receives
 * the channel as content, picks a replay resource from it, adds the requested time window to that
 * resource's URL and starts the player with it. Start time, end time, context and title are fixed
 * at construction, so one instance serves one replay request.
 */
package com.ng.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.BroadcastChannel;
import com.jalnefen.pms.core.pojo.BroadcastResource;

final class BroadcastReplayCallback extends AsyncCallback {
    private final String startTime;
    private final String endTime;
    private final Context context;
    private final String title2;

    BroadcastReplayCallback(final String startTime, final String endTime, final Context context, final String title2) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.context = context;
        this.title2 = title2;
    }
    @Override
    public final void onResult(final Object error, final Object content) {

        final BroadcastChannel channel = (BroadcastChannel) content;

        // 取第一个有地址的回看资源
        BroadcastResource resource = null;
        if (channel != null && channel.getResources() != null) {
            for (final BroadcastResource res : channel.getResources()) {
                // Only resources of type 2 with a non-empty URL qualify. If none match, or if the
                // channel or its list is null, no activity is started.
                if (res.getResType() == 2 && !TextUtils.isEmpty(res.getResUrl())) {
                    resource = res;
                    break;
                }
            }
        }

        if (resource != null) {
            final StringBuilder buf = new StringBuilder(resource.getResUrl());
            buf.append("&begin=" + startTime);
            buf.append("&end=" + endTime);

            final Intent intent = new Intent(context, VideoPlayerActivity.class);
            // NEW_TASK lets startActivity work when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", title2);
            intent.putExtra("url", buf.toString());
            intent.putExtra("replay", true);
            intent.putExtra("feeFlag", 1);
            context.startActivity(intent);
        }
    }
}
