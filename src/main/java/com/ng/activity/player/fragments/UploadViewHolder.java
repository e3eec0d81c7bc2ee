/*
 * Caches the seven child views of one upload row, so UploadAdapter.getView inflates and looks them
 * up only when a row has no holder tag yet.
 */
package com.ng.activity.player.fragments;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class UploadViewHolder {
    final UploadAdapter adapter;

    UploadViewHolder(UploadAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView icon;
    public TextView name;
    public TextView length;
    public TextView speed;
    public ProgressBar progressBar;
    public ImageView status;
    public ImageView checkbox;
}
