/*
 * Returns the tapped local video to the calling screen. Its id goes into an "id" extra on a result
 * intent with RESULT_OK, and then the activity finishes.
 */
package com.ng.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnefen.pms.core.pojo.LocalVideo;

/**
 * 本地视频列表点击监听器
 */
final class LocalVideoItemClickListener implements
        AdapterView.OnItemClickListener {

    final LocalVideoActivity activity;

    LocalVideoItemClickListener(LocalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {

        // The video is read from the activity's adapter at the clicked position.
        LocalVideo video = activity.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("id", video.getId());

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
