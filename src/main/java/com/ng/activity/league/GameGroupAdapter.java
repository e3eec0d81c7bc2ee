/*
 * Adapts a list of date groups, each holding games, to an ExpandableListView. Group rows show the
 * date and an open or closed indicator taken from the group's own open flag. Game rows show name,
 * score, handicap, status text, a play dot and a follow icon. Rows are recycled through view
 * holders stored in the view tag. One shared FollowClickListener serves every follow icon: it
 * finds its game through the icon's tag, and refreshFollowStatus rewrites each game's status from
 * FollowDao before notifyDataSetChanged redraws the rows.
 */
package com.ng.activity.league;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.account.FollowDao;
import com.jalnefen.pms.core.pojo.DateGoundGame;
import com.jalnefen.pms.core.pojo.GameInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.List;

import smc.ng.dxtv.hq.R;

public final class GameGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Assigned from outside; while it is null the list shows zero groups.
     */
    public List<DateGoundGame> groups;
    private LayoutInflater inflater;

    /**
     * Package-visible so the follow listener and its callbacks can show toasts and call FollowDao
     * with it.
     */
    Context context;

    public GameGroupAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only unique within one group, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder holder = null;
        // A new row is inflated and its views cached in a holder; a recycled row reuses the holder
        // in its tag, so every field below must be set on each bind.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_league_game, parent, false);
            holder = new ChildViewHolder(this);
            holder.rangfenView = (TextView) convertView.findViewById(R.id.tv_rangfen);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);

            holder.playDotView = (ImageView) convertView.findViewById(R.id.iv_play_dot);
            holder.followView = (ImageView) convertView.findViewById(R.id.iv_follow);
            holder.followLoadingView = (ImageView) convertView.findViewById(R.id.iv_follow_loadding);
            holder.shadowView = convertView.findViewById(R.id.ly_shadow);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Only the first game of each group shows the shadow; the else branch clears it on
        // recycled rows.
        if (childPosition == 0) {
            holder.shadowView.setVisibility(View.VISIBLE);
        } else {
            holder.shadowView.setVisibility(View.GONE);
        }

        GameInfo gameInfo = this.groups.get(groupPosition).getList().get(childPosition);

        holder.infoView.setText(gameInfo.getGameName());
        holder.scoreView.setText(gameInfo.getGameResult());
        holder.rangfenView.setVisibility(View.VISIBLE);
        // A null handicap becomes an empty string so a recycled row doesn't keep the previous
        // game's text.
        holder.rangfenView.setText(gameInfo.getHandicapText() == null ? "" : gameInfo.getHandicapText());
        holder.scoreView.setVisibility(View.VISIBLE);

        AppUtils.setStatusText(holder.stateView, gameInfo);

        int ids = AppUtils.getPlayDotIcon(gameInfo);
        // -1 means the game has no play-dot icon, and INVISIBLE keeps its space in the row layout.
        if (ids == -1) {
            holder.playDotView.setVisibility(View.INVISIBLE);
        } else {
            holder.playDotView.setVisibility(View.VISIBLE);
            holder.playDotView.setImageResource(ids);
        }

        // Follow controls are bound only while the layout shows the follow icon.
        if (holder.followView.getVisibility() == View.VISIBLE) {
            // The tag lets the shared click listener find which game was tapped.
            holder.followView.setTag(gameInfo);
            holder.followView.setOnClickListener(clickListener);
            // The spinner is hidden first, and only statuses 2 and 3 turn it back on. For example,
            // status 2 shows the spinner over the not-followed icon.
            holder.followLoadingView.setVisibility(View.GONE);
            switch (gameInfo.getFollowStatus()) {
                case 0: // 未关注
                    holder.followView.setImageResource(R.drawable.events_follow);
                    break;
                case 1: // 已关注
                    holder.followView.setImageResource(R.drawable.events_follow2);
                    break;
                case 2: // // 加载中
                    showLoading(holder);
                    holder.followView.setImageResource(R.drawable.events_follow);
                    break;
                case 3: // // 取消关注加载中
                    showLoading(holder);
                    holder.followView.setImageResource(R.drawable.events_follow2);
                    break;
                default:
                    break;
            }
        }

        holder.timeView.setText(gameInfo.getStartTimeShowHHMM());

        return convertView;
    }

    /**
     * Builds a looping four-frame animation at 50 ms per frame, so one cycle takes 200 ms. A new
     * drawable is created on every bind of a loading row.
     */
    private void showLoading(ChildViewHolder holder) {
        holder.followLoadingView.setVisibility(View.VISIBLE);

        AnimationDrawable loaddingAnim = new AnimationDrawable();
        loaddingAnim.addFrame(context.getResources().getDrawable(R.drawable.follow_loadding1), 50);
        loaddingAnim.addFrame(context.getResources().getDrawable(R.drawable.follow_loadding2), 50);
        loaddingAnim.addFrame(context.getResources().getDrawable(R.drawable.follow_loadding3), 50);
        loaddingAnim.addFrame(context.getResources().getDrawable(R.drawable.follow_loadding4), 50);
        loaddingAnim.setOneShot(false);

        holder.followLoadingView.setBackgroundDrawable(loaddingAnim);
        loaddingAnim.start();
    }

    // Re-reads the follow status of every game for the current user (-1 when logged out)
    static void refreshFollowStatus(GameGroupAdapter adapter) {
        UserInfo userInfo = AccountManager.getInstance().getCurrentUser();
        int userId = userInfo != null ? userInfo.getId() : -1;
        // A null group list leaves nothing to refresh.
        if (adapter.groups == null) {
            return;
        }
        for (DateGoundGame dateGroup : adapter.groups) {
            for (GameInfo info : dateGroup.getList()) {
                info.setFollowStatus(FollowDao.getInstance().getFollowStatus(userId, info.getId()));
            }
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes groups is non-null and the position is in range.
        return this.groups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the list can be attached before data arrives.
        return this.groups == null ? 0 : this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_league_game_group, parent, false);
            holder = new GroupViewHolder(this);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv1);
            holder.indicator = (ImageView) convertView.findViewById(R.id.iv_ind);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        DateGoundGame dgg = this.groups.get(groupPosition);
        holder.dateView.setText(dgg.getDate());
        // The indicator follows the open flag kept on the group, which the activity's expand and
        // collapse listeners set.
        if (dgg.isOpen()) {
            holder.indicator.setImageResource(R.drawable.league_game_group_open);
        } else {
            holder.indicator.setImageResource(R.drawable.league_game_group_close);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Created during construction with this adapter. One instance is shared by every row.
     */
    private View.OnClickListener clickListener = new FollowClickListener(this);
}
