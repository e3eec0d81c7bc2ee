/*
 * Row view cache for ChannelAdapter; feeFlag is looked up on every bind, while the other views are
 * set when the row is inflated.
 */
package com.ng.a.sportparade.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ChannelHolder {
    public ImageView icon;
    public TextView name;
    public ImageView feeFlag;
    public View background;
    public View press;
    final ChannelAdapter adapter;

    ChannelHolder(ChannelAdapter channelAdapter) {
        adapter = channelAdapter;
    }
}
