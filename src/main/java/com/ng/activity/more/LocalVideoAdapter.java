/*
 * Binds LocalVideo items to rows that show a thumbnail, file name, size and duration, plus a play
 * button. The play button's tag holds the row position, and its clicks go to LocalVideoActivity.
 * Thumbnails are requested from the activity's loader and delivered through
 * LocalVideoThumbnailCallback, which compares the url with the image view's tag.
 * notifyDataSetChanged also shows or hides the activity's no-data view.
 */
package com.ng.activity.more;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.LocalVideo;

import java.util.HashMap;
import java.util.List;

import org.ql.utils.TimeUtils;

import smc.ng.dxtv.hq.R;

/**
 * 本地视频列表适配器
 */
final class LocalVideoAdapter extends ArrayAdapter<LocalVideo> {

    final LocalVideoActivity activity;

    LocalVideoAdapter(LocalVideoActivity localVideoActivity, Context context, List<LocalVideo> list) {
        super(context, 0, list);
        this.activity = localVideoActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        LocalVideo localVideo = getItem(position);
        // The row's child views are cached in a map on the view tag, so recycled rows skip
        // findViewById. A view without that tag is inflated fresh.
        HashMap<String, View> viewMap = null;
        if (view == null
                || (viewMap = (HashMap<String, View>) view.getTag()) == null) {
            view = View.inflate(activity, R.layout.local_video_item, null);
            viewMap = new HashMap<String, View>();
            viewMap.put("icon", view.findViewById(R.id.icon));
            viewMap.put("name", view.findViewById(R.id.name));
            viewMap.put("message", view.findViewById(R.id.message));
            viewMap.put("player", view.findViewById(R.id.player));
            view.setTag(viewMap);
        }
        ImageView playerView = (ImageView) viewMap
                .get("player");
        // The position is stored as the tag on every bind, so the activity's click handler
        // receives the current row index even on a recycled row.
        playerView.setTag(position);
        playerView.setOnClickListener(activity);
        ImageView thumbnailView = (ImageView) viewMap
                .get("icon");
        // The placeholder is set first and the tag is set to this row's file path. A thumbnail
        // that later arrives for a path the recycled view no longer shows is then dropped by the
        // callback.
        thumbnailView.setImageResource(R.drawable.img_broken_large);
        thumbnailView.setTag(localVideo.getFilePath());
        activity.loader.load(localVideo.getFilePath(),
                new LocalVideoThumbnailCallback(this, thumbnailView));
        ((TextView) viewMap.get("name")).setText(localVideo.getFileName());
        TextView messageView = (TextView) viewMap
                .get("message");
        // The message reads as the size from Android's Formatter, then two tabs, then the duration
        // formatted by TimeUtils.
        messageView.setText(Formatter.formatFileSize(activity,
                localVideo.getFileSize()));
        messageView.append("\t\t");
        messageView.append(TimeUtils.formatDuration(localVideo.getDuration()));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // After the base notification runs, an empty list shows the no-data view and sets its
        // text, while one or more items hide it.
        if (getCount() <= 0) {
            activity.noDataView.setVisibility(View.VISIBLE);
            ((TextView) activity.noDataView
                    .findViewById(R.id.nodateText))
                    .setText("\u6CA1\u6709\u89C6\u9891");
        }

        else {
            activity.noDataView.setVisibility(View.GONE);
        }
    }
}
