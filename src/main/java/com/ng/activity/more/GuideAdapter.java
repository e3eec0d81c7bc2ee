/*
 * Supplies the pages of the first-run guide from GuideActivity.guideImages, one page per image
 * resource. Each page is inflated from the guide layout and holds an image and a close view. The
 * close view appears only on the last page, and its clicks go to the activity, which acts as its
 * click listener.
 */
package com.ng.activity.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.HashMap;

import smc.ng.dxtv.hq.R;

/**
 * 首次进入指导页面视图翻页适配器
 */
final class GuideAdapter extends BaseAdapter {

    final GuideActivity activity;

    GuideAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    private Integer getImageResource(int position) {
        return activity.guideImages[position];
    }

    @Override
    public final int getCount() {
        return activity.guideImages.length;
    }

    @Override
    public final Object getItem(int position) {
        return getImageResource(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The child views are found once and kept in a map stored as the page's tag, so a recycled
        // page skips findViewById. A recycled view without that tag is inflated anew.
        HashMap<String, View> viewMap = null;
        if (convertView == null
                || (viewMap = (HashMap<String, View>) convertView.getTag()) == null) {
            convertView = View.inflate(activity, R.layout.gudie_pager, null);
            viewMap = new HashMap<String, View>();
            viewMap.put("image", convertView.findViewById(R.id.image));
            viewMap.put("close", convertView.findViewById(R.id.close));
            convertView.setTag(viewMap);
        }

        ((ImageView) viewMap.get("image"))
                .setImageResource(getImageResource(position));
        View closeView = viewMap.get("close");
        // With 4 images, positions 0 to 2 hide the close view and position 3 shows it.
        closeView.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, including when the view is hidden, so recycled pages
        // always keep it.
        closeView.setOnClickListener(activity);
        return convertView;
    }
}
