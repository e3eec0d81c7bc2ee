/*
 * Handles taps on a row's status and checkbox views. The view's Integer tag gives the task
 * position. The status view marks the task completed, the checkbox toggles it, and the adapter
 * then redraws. Any other view id returns without a refresh.
 */
package com.ng.activity.player.fragments;

import android.view.View;

import com.ng.upload.core.UploadTask;

import smc.ng.dxtv.hq.R;

final class UploadItemActionListener implements View.OnClickListener {
    final UploadAdapter adapter;

    UploadItemActionListener(UploadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        UploadTask task = this.adapter.getTask(index);
        switch (v.getId()) {
            case R.id.status:
                task.setCompleted(true);
                break;
            case R.id.checkbox:
                if (task.isCompleted()) {
                    task.setCompleted(false);
                } else {
                    task.setCompleted(true);
                }
                break;
            default:
                return;
        }
        this.adapter.notifyDataSetChanged();
    }
}
