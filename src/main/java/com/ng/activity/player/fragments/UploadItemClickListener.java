/*
 * Pauses or starts an upload when its row is tapped, by sending the list position to the bound
 * upload service.
 */
package com.ng.activity.player.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.ng.upload.core.UploadTask;

final class UploadItemClickListener implements AdapterView.OnItemClickListener {
    final UploadFragment fragment;

    UploadItemClickListener(UploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UploadTask task = (UploadTask) parent.getItemAtPosition(position);
        // Until the service connects, or after it disconnects, uploadManager is null and taps are
        // ignored.
        if (this.fragment.uploadManager == null) {
            return;
        }
        // Uploading or connecting tasks are paused, other unfinished tasks are started.
        if (task.status == 10 || task.status == 40) {
            this.fragment.uploadManager.pauseTask(position);
        } else if (task.status != 30) {
            this.fragment.uploadManager.startTask(position);
        }
    }
}
