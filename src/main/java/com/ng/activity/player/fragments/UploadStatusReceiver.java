/*
 * Applies upload broadcasts to the fragment. "action.update.list" replaces the whole task list and
 * toggles the empty-state panel. "action.update.list.data" patches one task's status, type and
 * progress in place. Both actions refresh the adapter, which reads the fragment's list directly.
 */
package com.ng.activity.player.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.upload.core.UploadTask;

import java.util.ArrayList;

import smc.ng.dxtv.hq.R;

final class UploadStatusReceiver extends BroadcastReceiver {
    final UploadFragment fragment;

    UploadStatusReceiver(UploadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("action.update.list")) {
            this.fragment.uploadItems = (ArrayList<UploadTask>) intent.getSerializableExtra("extra.update.list.date");
            this.fragment.adapter.notifyDataSetChanged();
            // An empty list shows the no-data panel with its upload image and message; a non-empty
            // list hides that panel.
            if (this.fragment.adapter.getCount() <= 0) {
                this.fragment.rootView.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
                ((ImageView) this.fragment.rootView.findViewById(R.id.nodataImage))
                        .setImageResource(R.drawable.nodata_upload);
                ((TextView) this.fragment.rootView.findViewById(R.id.nodateText)).setText("您没有视频正在上传!");
            } else {
                this.fragment.rootView.findViewById(R.id.nodata).setVisibility(View.GONE);
            }
        } else if (action.equals("action.update.list.data")) {
            int index = intent.getIntExtra("extra.index", -1);
            // A missing index, which defaults to -1, or an index beyond the list size is dropped
            // without a refresh.
            if (index >= 0 && this.fragment.uploadItems.size() > index) {
                UploadTask task = (UploadTask) this.fragment.listView.getItemAtPosition(index);
                // Missing extras fall back to status 20, type 1 and zero for both byte counts.
                task.status = intent.getIntExtra("extra.status", 20);
                task.sendType = intent.getIntExtra("extra.type", 1);
                task.progress = intent.getLongExtra("extra.progress", 0);
                task.sumProgree = intent.getLongExtra("extra.sum.progress", 0);
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
