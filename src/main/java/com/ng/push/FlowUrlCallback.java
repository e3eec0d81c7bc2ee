/*
 * Picks one HTTP URL from a fetched video's media list and hands it to AppUtils.downloadFlowVideo.
 * The error argument carries a Boolean success flag and content carries the VideoInfo.
 */
package com.ng.push;

import android.content.Context;
import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.VideoInfo;
import com.jalnefen.pms.core.pojo.VideoMedia;
import org.ql.util.log.Logger;

final class FlowUrlCallback extends AsyncCallback {
    private final Context context;

    FlowUrlCallback(Context context) {
        this.context = context;
    }
    @Override
    public final void onResult(Object error, Object content) {
        Boolean isSuccess = (Boolean) error;
        VideoInfo videoInfo = (VideoInfo) content;
        String flowUrl = null;

        // The first non-empty URL seen becomes the fallback. Any media with a usage code above the
        // best so far, other than 99 and 4, and with a non-empty URL replaces it. Example: codes
        // 99(a), 2(b), 5(c), 4(d) give a, then b, then c, and d is skipped, so c is downloaded.
        if (isSuccess && videoInfo != null && videoInfo.getVideoMedias() != null) {
            Logger.info("流量激活", "size=" + videoInfo.getVideoMedias().size());
            int priority = 0;
            for (int i = 0, size = videoInfo.getVideoMedias().size(); i < size; i++) {
                VideoMedia media = videoInfo.getVideoMedias().get(i);
                String tempUrl = media.getHttpUrl();
                // Integer.parseInt throws NumberFormatException on a non-numeric usage code, and
                // the method then ends without downloading anything.
                int muc = Integer.parseInt(media.getMediaUsageCode());
                Logger.info("流量激活", "i=" + i);
                Logger.info("流量激活", "tempUrl=" + tempUrl);
                Logger.info("流量激活", "muc=" + muc);
                if (TextUtils.isEmpty(flowUrl)) {
                    flowUrl = tempUrl;
                }

                if (muc != 99 && muc != 4 && muc > priority && !TextUtils.isEmpty(tempUrl)) {
                    priority = muc;
                    flowUrl = tempUrl;
                }
            }
            Logger.info("log", "flow url is " + flowUrl);
            if (!TextUtils.isEmpty(flowUrl)) {
                AppUtils.downloadFlowVideo(context, flowUrl);
            }
        }
    }
}
