/*
 * Fills the browser choice list of a BrowserDialog with resolved activities, one row per entry
 * showing the app's icon and label. Rows are reused through a BrowserItemHolder kept in each
 * view's tag. Each bound row gets a BrowserItemClickListener that opens the dialog's URI in that
 * row's activity.
 */
package com.ng.activity.web;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import smc.ng.dxtv.hq.R;

final class BrowserAppAdapter extends BaseAdapter {

    /**
     * The raw List is stored into a List<ResolveInfo> field, so every element must be a
     * ResolveInfo.
     */
    public BrowserAppAdapter(final BrowserDialog dialog_, final List resolves, final Context context) {
        this.dialog = dialog_;
        resolveInfos = resolves;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return resolveInfos.size();
    }

    @Override
    public Object getItem(final int id) {
        return resolveInfos.get(id);
    }

    @Override
    public long getItemId(final int id) {
        // The item id is just the position.
        return id;
    }

    @Override
    public View getView(final int id, View contentView, final ViewGroup parent) {
        View view = contentView;
        final PackageManager packageManager = dialog.getPackageManager();
        final ResolveInfo ri = resolveInfos.get(id);
        final BrowserItemHolder holder;
        // A new row is inflated and its views are cached in a holder; a recycled row takes its
        // holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_browser, parent, false);
            holder = new BrowserItemHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.img);
            holder.label = (TextView) view.findViewById(R.id.browserName);
            holder.line = (ImageView) view.findViewById(R.id.iv_bottom_line);
            view.setTag(holder);
        } else {
            holder = (BrowserItemHolder) view.getTag();
        }
        // The listener is set again on every bind, because a recycled row may now show a different
        // entry.
        view.findViewById(R.id.lv_browser).setOnClickListener(new BrowserItemClickListener(this, ri));

        holder.icon.setBackgroundDrawable(ri.activityInfo.loadIcon(packageManager));
        holder.label.setText(ri.activityInfo.loadLabel(packageManager));
        // The divider is hidden only for an entry that is the same object as the first one.
        // Position 0 gives INVISIBLE, and position 2 gives VISIBLE when the entries are distinct
        // objects.
        if (resolveInfos.get(0) == resolveInfos.get(id)) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private List<ResolveInfo> resolveInfos;
    private LayoutInflater inflater;
    final BrowserDialog dialog;
}
