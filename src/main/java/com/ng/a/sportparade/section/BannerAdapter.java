/*
 * Feeds an endlessly scrolling banner of SectionContent pictures. Each bind shows a placeholder
 * and then asks the ImageLoader for a 480x225 version of the horizontal picture, which
 * BannerImageCallback puts in place. BannerClickListener passes clicks to the listener given
 * through setItemClickListener.
 */
package com.ng.a.sportparade.section;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public final class BannerAdapter extends BaseAdapter {
    public BannerAdapter(Context ctx) {
        this.context = ctx;
        imageLoader = new ImageLoader((Activity) context);
    }

    private List<SectionContent> contents;
    private final ImageLoader imageLoader;

    /**
     * Package-visible so BannerClickListener can read it; while it is null, clicks do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public final void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public final void setContents(List<SectionContent> sectionContents) {
        contents = sectionContents;
    }

    // A very large count lets the banner scroll around endlessly.
    @Override
    public final int getCount() {
        // A null or empty list gives 0, which also keeps getView's modulo from dividing by zero.
        if ((contents != null) && (contents.size() != 0))
            return Integer.MAX_VALUE;
        return 0;
    }

    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BannerHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_bannerl, null);
            holder = new BannerHolder(this);
            holder.imageView = ((ImageView) convertView.findViewById(R.id.imgView));
            convertView.setTag(holder);
        } else {
            holder = (BannerHolder) convertView.getTag();
        }
        // The huge position wraps onto the real list: with 4 contents, position 10 shows content
        // 10 % 4 = 2.
        SectionContent content = contents.get(position % contents.size());

        ImageView imageView = holder.imageView;
        // The placeholder and CENTER scaling are restored on each bind; the callback switches to
        // FIT_XY.
        imageView.setImageResource(R.drawable.nodata);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        String imageUrl = AppUtils.addImageSize(content.getHorizontalPic(), 480, 225);

        imageView.setTag(imageUrl);
        this.imageLoader.loadImage(imageUrl, new BannerImageCallback(this,imageView));
        // The tag now holds the position; BannerClickListener reads it back as an Integer.
        holder.imageView.setTag(position);
        convertView.setOnClickListener(new BannerClickListener(this));
        return convertView;
    }

    private final Context context;
}
