/*
 * Connects the pull-to-refresh list to TvListActivity: pulling down reloads channels from the
 * start, pulling up loads the next page, both through loadChannels.
 */
package com.ng.activity.more;

import org.ql.views.listview.QLXListView;

final class TvListRefreshListener implements QLXListView.IXListViewListener {
    final TvListActivity activity;

    TvListRefreshListener(TvListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.loadChannels(false);
    }

    @Override
    public final void onRefresh() {
        activity.loadChannels(true);
    }
}
