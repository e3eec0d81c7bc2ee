/*
 * Keeps a pinned date header over the expandable game list in step with scrolling. On each scroll
 * it finds the list row at the top pixel and maps it to a group position. While at least one group
 * is expanded, it updates the header's date and indicator, showing the header only when that group
 * is expanded. It finally shifts the header up by a top margin, using state it shares with the
 * activity: headerView, selectedGroup, selectedPosition and topOffset.
 */
package com.ng.activity.league;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import smc.ng.dxtv.hq.R;

final class StickyHeaderScrollListener implements AbsListView.OnScrollListener {
    final LeagueGameActivity activity;

    StickyHeaderScrollListener(LeagueGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The header is hidden at the top of the list, where the real first group header is
        // visible.
        if (firstVisibleItem == 0) {
            this.activity.headerView.setVisibility(View.GONE);
        }

        //得到可视范围顶部item的位序
        int pos = view.pointToPosition(0, 0);
        if (pos != AbsListView.INVALID_POSITION) {
            long pValue = this.activity.gameListView.getExpandableListPosition(pos);
            int groupPos = ExpandableListView.getPackedPositionGroup(pValue);
            int childPos = ExpandableListView.getPackedPositionChild(pValue);
            // A child position of -1 means the top row is a group header. Its height becomes
            // topOffset, and getChildAt needs the index relative to the first visible row.
            if (childPos == AbsListView.INVALID_POSITION) {
                View groupView = this.activity.gameListView.getChildAt(pos - this.activity.gameListView.getFirstVisiblePosition());
                this.activity.topOffset = groupView.getHeight();
            }

            // No group header has been measured yet, so the header can't be positioned.
            if (this.activity.topOffset == 0) {
                return;
            }

            // selectedPosition counts the expanded groups, set by the expand and collapse
            // listeners.
            if (this.activity.selectedPosition>0) {
                this.activity.selectedGroup = groupPos;
                this.activity.dateView.setText(this.activity.dateGames.get(this.activity.selectedGroup).getDate());
                if (this.activity.dateGames.get(this.activity.selectedGroup).isOpen()) {
                    this.activity.indicatorView.setImageResource(R.drawable.league_game_group_open);
                } else {
                    this.activity.indicatorView.setImageResource(R.drawable.league_game_group_close);
                }

                if(this.activity.selectedGroup == groupPos&&this.activity.gameListView.isGroupExpanded(groupPos)){
                    this.activity.headerView.setVisibility(View.VISIBLE);
                    this.activity.headerView.findViewById(R.id.click).setClickable(true);
                }else{
                    this.activity.headerView.setVisibility(View.GONE);
                }
            }



            // With no group expanded, there is nothing to pin.
            if (this.activity.selectedPosition == 0) {
                this.activity.headerView.setVisibility(View.GONE);
            }
        }

        // Example: topOffset 60 and getHeaderTop returning 20 give a top margin of -40, shifting
        // the header up by 40 pixels.
        if (this.activity.selectedGroup != -1) {
            int to = this.activity.getHeaderTop();
                ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams) this.activity.headerView.getLayoutParams();
                vlp.topMargin = -(this.activity.topOffset - to);

                this.activity.headerView.setLayoutParams(vlp);
        }
    }

}
