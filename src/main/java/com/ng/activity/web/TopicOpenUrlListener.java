/*
 * Dialog button handler that opens TopicActivity.url2 with an implicit ACTION_VIEW intent, so the
 * system chooses the app that shows it. When url2 is null it shows a short load-failed toast
 * instead.
 */
package com.ng.activity.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class TopicOpenUrlListener implements DialogInterface.OnClickListener {

    TopicOpenUrlListener(final TopicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (activity.url2 != null) {
            final Uri uri = Uri.parse(activity.url2);
            final Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        } else {
            Toast.makeText(activity, "加载失败！", Toast.LENGTH_SHORT).show();
        }
    }

    private final TopicActivity activity;
}
