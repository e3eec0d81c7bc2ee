/*
 * Lists SectionContent items with name, description, creation time formatted by
 * AppUtils.dateFormat, and a type icon. When an item has a horizontal picture, its icon area shows
 * a placeholder while the picture loads, and SectionContentImageCallback sets the picture only if
 * the view's tag still matches. Items without a picture hide the icon area.
 */
package com.ng.a.sportparade.section;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public final class SectionContentAdapter extends BaseAdapter {
    public SectionContentAdapter(Context activityContext) {
        this.context = activityContext;
        this.inflater = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.imageLoader = new ImageLoader((Activity) this.context);
    }

    public final void setContents(List<SectionContent> contentList) {
        this.contents = contentList;
    }

    public final int getCount() {
        // A null list gives an empty adapter.
        return this.contents == null ? 0 : this.contents.size();
    }

    public final Object getItem(int position) {
        // Returns 0 for every position, not the content.
        return Integer.valueOf(0);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        SectionContentHolder holder;
        // The views are looked up once per inflated row and kept in a SectionContentHolder tag for
        // reuse.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_content,
                    parent, false);
            holder = new SectionContentHolder(this);
            holder.text1 = ((TextView) convertView
                    .findViewById(R.id.tv_text1));
            holder.text2 = ((TextView) convertView
                    .findViewById(R.id.tv_text2));
            holder.text3 = ((TextView) convertView
                    .findViewById(R.id.tv_text3));
            holder.icon = ((ImageView) convertView.findViewById(R.id.iv_icon));
            holder.type = ((ImageView) convertView.findViewById(R.id.iv_type));
            holder.layout = convertView.findViewById(R.id.ly_icon);
            convertView.setTag(holder);
        } else {
            holder = (SectionContentHolder) convertView.getTag();
        }
        SectionContent sectionContent = this.contents.get(position);
        holder.text1.setText(sectionContent.getName());
        holder.text2.setText(sectionContent.getDescription());
        String createTimeText = AppUtils.dateFormat.format(sectionContent
                .getCreateTime());
        holder.text3.setText(createTimeText);
        holder.type.setImageResource(AppUtils.getTypeIcon(sectionContent
                .getContentType()));
        // Visibility is set in both branches because a recycled row may still have the previous
        // item's state.
        if (sectionContent.getHorizontalPic() == null) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
            ImageView iconView = holder.icon;
            // The URL tag must be set before loadImage so the callback can compare it; a late load
            // for the row's earlier item then fails the match.
            iconView.setTag(sectionContent.getHorizontalPic());
            // The placeholder covers a recycled row's old picture until the new one arrives.
            iconView.setImageResource(R.drawable.nodata_list_cf);
            this.imageLoader.loadImage(sectionContent.getHorizontalPic(),new SectionContentImageCallback(this, iconView));
        }
        return convertView;
    }

    protected Context context;
    private List<SectionContent> contents;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
}
