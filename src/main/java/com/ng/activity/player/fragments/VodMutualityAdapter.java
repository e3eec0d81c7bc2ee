package com.ng.activity.player.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.CommonContent;

import java.util.List;

import smc.ng.dxtv.hq.R;

/**
 * Adapter class for data entities of Mutuality.
 */
final class VodMutualityAdapter extends BaseAdapter {
    final VodMutualityFragment fragment;

    /** Members. */
    private List<CommonContent> items;
    private boolean compact = false;

    /** References. */
    private final LayoutInflater inflater;

    /**
     * @param rawItems the items to show
     */
    public VodMutualityAdapter(VodMutualityFragment fragment, Context context, List rawItems) {
        super();
        this.fragment = fragment;
        // Held as given, not copied; it must not be null because getCount and getView read it
        // directly.
        this.items = rawItems;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * @param items the items to set
     */
    public void setItems(List<CommonContent> items) {
        // Only swaps the reference; call notifyDataSetChanged afterwards to redraw.
        this.items = items;
    }

    /**
     * @param compact the compact to set
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final VodMutualityViewHolder holder;

        // A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row.
        if (convertView == null) {
            // The parent supplies layout params, but the view is not attached; the list view
            // attaches it.
            convertView = this.inflater.inflate(R.layout.item_mutuality_parade, parent, false);
            holder = new VodMutualityViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.length = (TextView) convertView.findViewById(R.id.tv_length);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (VodMutualityViewHolder) convertView.getTag();
        }

        // Bind data.
        final CommonContent content = this.items.get(position);
        // The score below splits the integer grade into tens and units: 87 shows as "8.7分" and 90
        // as "9.0分".
        holder.name.setText(content.getName());

        // 评分降低十倍
        holder.score.setText(content.getGrade() / 10 + "." + content.getGrade() % 10 + "分");

        // Load icon.
        if (this.compact) {
            // The mode is set on the shared loader before each load, so it also applies to every
            // later load.
            this.fragment.loader.setMode(3);
        } else {
            this.fragment.loader.setMode(2);
        }

        // Requests a 120 by 90 version of the horizontal picture.
        String imgUrl = AppUtils.addImageSize(content.getHorizontalPic(), 120, 90);
        ImageView iconView = holder.icon;
        // Placeholder first so a recycled row never keeps the old image; the tag names the URL the
        // callback must match.
        iconView.setImageResource(R.drawable.img_broken);
        iconView.setTag(imgUrl);

        // Notify the image's processor of the given url to use.
        this.fragment.loader.loadImage(imgUrl, new VodMutualityImageCallback(this, iconView));

        // Return the view for display.
        return convertView;
    }
}
