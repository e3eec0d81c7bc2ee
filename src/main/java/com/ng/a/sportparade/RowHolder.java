/*
 * Holds two name and icon pairs, a third name and a container view for one row, tied to a
 * WeiboAdapter.
 */
package com.ng.a.sportparade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

 final class RowHolder {
    public TextView name1;
    public ImageView icon1;
    public TextView name2;
    public ImageView icon2;
    public TextView name3;
    public View container;
    final WeiboAdapter adapter;

    RowHolder(WeiboAdapter weiboAdapter) {
        adapter = weiboAdapter;
    }
}
