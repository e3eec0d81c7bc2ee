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
    public SectionContentAdapter(Context paramContext) {
        this.context = paramContext;
        this.inflater = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // The context must be an Activity, or this cast throws.
        this.imageLoader = new ImageLoader((Activity) this.context);
    }

    public final void setContents(List<SectionContent> paramList) {
        this.contents = paramList;
    }

    public final int getCount() {
        // A null list counts as empty.
        return this.contents == null ? 0 : this.contents.size();
    }

    public final Object getItem(int paramInt) {
        // Every position gives the same boxed 0.
        return Integer.valueOf(0);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView,
            ViewGroup paramViewGroup) {
        SectionContentHolder holder;
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.item_content,
                    paramViewGroup, false);
            holder = new SectionContentHolder(this);
            holder.text1 = ((TextView) paramView
                    .findViewById(R.id.tv_text1));
            holder.text2 = ((TextView) paramView
                    .findViewById(R.id.tv_text2));
            holder.text3 = ((TextView) paramView
                    .findViewById(R.id.tv_text3));
            holder.icon = ((ImageView) paramView.findViewById(R.id.iv_icon));
            holder.type = ((ImageView) paramView.findViewById(R.id.iv_type));
            holder.layout = paramView.findViewById(R.id.ly_icon);
            paramView.setTag(holder);
        } else {
            holder = (SectionContentHolder) paramView.getTag();
        }
        SectionContent localSectionContent = this.contents.get(paramInt);
        holder.text1.setText(localSectionContent.getName());
        holder.text2.setText(localSectionContent.getDescription());
        String str = AppUtils.dateFormat.format(localSectionContent
                .getCreateTime());
        holder.text3.setText(str);
        holder.type.setImageResource(AppUtils.getTypeIcon(localSectionContent
                .getContentType()));
        // Only a null picture hides the icon area. An empty string still shows it and starts a
        // load.
        if (localSectionContent.getHorizontalPic() == null) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
            ImageView localImageView = holder.icon;
            // The tag is set before loading so the callback can compare it with the path it
            // loaded.
            localImageView.setTag(localSectionContent.getHorizontalPic());
            // The placeholder is reset so a recycled row does not show the previous picture while
            // this one loads.
            localImageView.setImageResource(R.drawable.nodata_list_cf);
            this.imageLoader.loadImage(localSectionContent.getHorizontalPic(),new SectionContentImageCallback(this, localImageView));
        }
        return paramView;
    }

    protected Context context;
    private List<SectionContent> contents;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
}
