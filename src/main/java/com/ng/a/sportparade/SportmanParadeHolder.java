/*
 * View cache for one parade row. For each of the three cells it keeps the name and level texts,
 * the icon and the container. SportmanParadeAdapter looks these up once when it inflates the row
 * and stores the holder as the row's tag.
 */
package com.ng.a.sportparade;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SportmanParadeHolder {
    public TextView name1;
    public TextView level1;
    public ImageView icon1;
    public LinearLayout container1;
    public TextView name2;
    public TextView level2;
    public ImageView icon2;
    public LinearLayout container2;
    public TextView name3;
    public TextView level3;
    public ImageView icon3;
    public LinearLayout container3;
    final SportmanParadeAdapter adapter;

    SportmanParadeHolder(SportmanParadeAdapter sportmanParadeAdapter) {
        adapter = sportmanParadeAdapter;
    }
}
