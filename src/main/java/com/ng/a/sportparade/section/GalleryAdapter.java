/*
 * Supplies gallery cards for SectionContent items, each showing the content name and a horizontal
 * picture loaded through the ImageLoader. getView inflates a new view and CardHolder on every call
 * and ignores the convertView it is given. The fee-flag image is set GONE on each card.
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

import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public final class GalleryAdapter extends BaseAdapter {
    public GalleryAdapter(Context context) {
        this.context = context;
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        imageLoader = new ImageLoader((Activity) this.context);
    }

    private List<SectionContent> contents;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    
    protected Context context;

    public final void setContents(List<SectionContent> sectionContents) {
        contents = sectionContents;
    }

    @Override
    public final int getCount() {
        // A null or empty list gives 0 items, so getView gets no positions.
        if ((contents != null) && (contents.size() != 0))
        	return contents.size();
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position boxed as an Integer, not the content.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Since every call builds a new view, the callback's target belongs to this one content,
        // so GalleryImageCallback has no tag to check.
        convertView = inflater.inflate(R.layout.item_gallery_live, null);
        CardHolder holder = new CardHolder(this);
        holder.rightImage = (ImageView) convertView.findViewById(R.id.imgView);
        holder.title = (TextView) convertView.findViewById(R.id.tv_name);
        holder.leftImage = (ImageView) convertView.findViewById(R.id.feeFlag);
        convertView.setTag(holder);
        // Since getCount is the list size, this index always equals position.
        SectionContent content = contents.get(position % contents.size());
        ImageView imageView = holder.rightImage;
        imageLoader.loadImage(content.getHorizontalPic(),new GalleryImageCallback(this, imageView));
        holder.title.setText(content.getName());
        content.getFeeFlag();
        holder.leftImage.setVisibility(View.GONE);
        return convertView;
    }
}
