package com.ng.activity.player.fragments;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The holder of the views corresponding to a data row.
 */
final class VodMutualityViewHolder {
    /**
     * Views found once per inflated row. The adapter fills the fields; the constructor does not.
     */
    final VodMutualityAdapter adapter;

    VodMutualityViewHolder(VodMutualityAdapter adapter) {
        this.adapter = adapter;
    }

    /** Name of the content. */
    public TextView name;
    /** Score. */
    public TextView score;
    /** Length. */
    public TextView length;
    /** Icon image. */
    public ImageView icon;
}
