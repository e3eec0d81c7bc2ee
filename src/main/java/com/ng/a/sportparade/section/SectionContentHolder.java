/*
 * View cache for one SectionContentAdapter row: three texts, the picture icon with its surrounding
 * layout, and the type image, found once when the row is inflated.
 */
package com.ng.a.sportparade.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SectionContentHolder {
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public ImageView icon;
    public View layout;
    public ImageView type;
    final SectionContentAdapter adapter;

    public SectionContentHolder(SectionContentAdapter sectionContentAdapter) {
        adapter = sectionContentAdapter;
    }
}
