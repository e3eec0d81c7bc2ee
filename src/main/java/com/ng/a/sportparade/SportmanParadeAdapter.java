/*
 * Lays out a list of SportsTalent entries as rows of three cells. getView binds talents 3p to 3p+2
 * to row p, starts photo loads on a shared ImageLoader with one callback class per cell, and gives
 * each cell a click listener that opens the talent's Weibo page. Cells past the end of the list
 * are hidden and disabled. The package-private context is what those listeners use to start the
 * browser.
 */
package com.ng.a.sportparade;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ng.activity.SportManActivity;
import com.jalnefen.pms.core.pojo.SportsTalent;

import java.io.InputStream;
import java.util.List;

import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public final class SportmanParadeAdapter extends BaseAdapter {
    /**
     * Package-visible because the click listeners build and start their Intent with it. The
     * constructor casts it to Activity.
     */
    Context context;
    private List<SportsTalent> talents;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private int itemWidth;

    /**
     * Passing a Context that is not an Activity throws ClassCastException here. itemWidth becomes
     * the width of every cell container in newly inflated rows.
     */
    public SportmanParadeAdapter(Context context, List<SportsTalent> talents, int itemWidth) {
        this.context = context;
        this.talents = talents;

        imageLoader = new ImageLoader((Activity) this.context, '\0');
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemWidth = itemWidth;
    }

    public final void cancelLoading() {
        imageLoader.cancel();
    }

    /**
     * Only swaps the list; notifyDataSetChanged must still be called for rows to rebind. A null
     * list makes getCount throw.
     */
    public final void setTalents(List<SportsTalent> talents) {
        this.talents = talents;
    }

    // Three talents are shown per row.
    @Override
    public final int getCount() {
        // Divides and rounds up: 7 talents give 7 / 3 = 2 plus 1, so 3 rows; 6 give exactly 2; an
        // empty list gives 0.
        return talents.size() % 3 == 0 ? talents.size() / 3 : talents.size() / 3 + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Every position gives 0; getView reads the talents straight from the list.
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SportmanParadeHolder holder;
        // A new row's twelve views are looked up once and kept in a SportmanParadeHolder tag,
        // which recycled rows reuse.
        if (convertView == null) {
            holder = new SportmanParadeHolder(this);
            convertView = inflater.inflate(R.layout.item_sportman_parade, parent, false);
            holder.name1 = (TextView) convertView.findViewById(R.id.sportman_name1);
            holder.level1 = (TextView) convertView.findViewById(R.id.sportman_level1);
            holder.icon1 = (ImageView) convertView.findViewById(R.id.iv_icon1);
            holder.container1 = (LinearLayout) convertView.findViewById(R.id.sportman1);
            holder.name2 = (TextView) convertView.findViewById(R.id.sportman_name2);
            holder.level2 = (TextView) convertView.findViewById(R.id.sportman_level2);
            holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_icon2);
            holder.container2 = (LinearLayout) convertView.findViewById(R.id.sportman2);
            holder.name3 = (TextView) convertView.findViewById(R.id.sportman_name3);
            holder.level3 = (TextView) convertView.findViewById(R.id.sportman_level3);
            holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_icon3);
            holder.container3 = (LinearLayout) convertView.findViewById(R.id.sportman3);
            // The first container's params object gets the width and is then set on all three
            // containers, so they share one instance and one width.
            ViewGroup.LayoutParams params = holder.container1.getLayoutParams();
            params.width = itemWidth;
            holder.container1.setLayoutParams(params);
            holder.container2.setLayoutParams(params);
            holder.container3.setLayoutParams(params);
            convertView.setTag(holder);
        } else
            holder = (SportmanParadeHolder) convertView.getTag();
        // Row p starts at talent 3p; for example, row 2 binds index 6. This cell is never hidden,
        // because getCount counts only rows with at least one talent.
        SportsTalent sportsTalent = talents.get(position * 3);
        holder.level1.setText(sportsTalent.getShortDesc());
        holder.name1.setText(sportsTalent.getName());
        // The photo path tag lets the image callback find this view with findViewWithTag. A rebind
        // overwrites the tag, so a late bitmap for the old path finds no view.
        holder.icon1.setTag(sportsTalent.getPhotoPath());
        // A bitmap returned right away is processed and shown now; otherwise the callback shows it
        // when the load ends.
        Bitmap bitmap = imageLoader.loadImage(sportsTalent.getPhotoPath(), new FirstItemImageCallback(
                this, parent));

        if (bitmap != null) {
            Bitmap bitmapTemp = SportManActivity.scaleThumbnail(SportManActivity
                    .cropToSquare(bitmap));
            bitmap = SportManActivity.roundCorners(bitmapTemp);
            holder.icon1.setImageBitmap(bitmap);
        } else {
            // With no bitmap yet, the bundled head_mylive_color drawable is decoded and put
            // through the same crop, scale and round steps as a placeholder.
            Resources r = context.getResources();
            InputStream is = r.openRawResource(R.drawable.head_mylive_color);
            Bitmap tempBit = SportManActivity.cropToSquare(SportManActivity.decodeAndClose(is));
            tempBit = SportManActivity.scaleThumbnail(tempBit);
            tempBit = SportManActivity.roundCorners(tempBit);
            holder.icon1.setImageBitmap(tempBit);
        }

        // The container's tag is the talent itself; the click listener casts it back to read the
        // Weibo URL.
        Object fffaaa = sportsTalent;
        holder.container1.setTag(fffaaa);
        View.OnClickListener listener = new FirstItemClickListener(this);
        holder.container1.setOnClickListener(listener);

        // Visibility and enabled state are set again because a recycled row may have been hidden
        // as a short last row. For example, with 7 talents row 2 has index 7 out of range, so
        // cells 2 and 3 are hidden.
        if (position * 3 + 1 < talents.size()) {
            holder.icon2.setVisibility(View.VISIBLE);
            holder.name2.setVisibility(View.VISIBLE);
            holder.level2.setVisibility(View.VISIBLE);
            holder.container2.setEnabled(true);
            sportsTalent = talents.get(position * 3 + 1);
            holder.level2.setText(sportsTalent.getShortDesc());
            holder.name2.setText(sportsTalent.getName());
            holder.icon2.setTag(sportsTalent.getPhotoPath());
            bitmap = imageLoader.loadImage(sportsTalent.getPhotoPath(),
                    new SecondItemImageCallback(this, parent));

            if (bitmap != null) {
                Bitmap tempBit = SportManActivity.cropToSquare(bitmap);
                tempBit = SportManActivity.scaleThumbnail(tempBit);
                tempBit = SportManActivity.roundCorners(tempBit);
                holder.icon2.setImageBitmap(tempBit);
            } else {
                Resources r = context.getResources();
                InputStream is = r.openRawResource(R.drawable.head_mylive_color);
                Bitmap tempBit = SportManActivity.cropToSquare(SportManActivity.decodeAndClose(is));
                tempBit = SportManActivity.scaleThumbnail(tempBit);
                tempBit = SportManActivity.roundCorners(tempBit);
                holder.icon2.setImageBitmap(tempBit);
            }

            holder.container2.setTag(sportsTalent);
            listener = new SecondItemClickListener(this);
            holder.container2.setOnClickListener(listener);
            // This check sits inside the second cell's check because index 3p+2 can only exist
            // when 3p+1 does. With 8 talents, row 2 shows index 7 in cell 2 and hides cell 3,
            // since 8 is not below 8.
            if (position * 3 + 2 < talents.size()) {
                holder.icon3.setVisibility(View.VISIBLE);
                holder.name3.setVisibility(View.VISIBLE);
                holder.level3.setVisibility(View.VISIBLE);
                holder.container3.setEnabled(true);
                sportsTalent = talents.get(position * 3 + 2);
                holder.level3.setText(sportsTalent.getShortDesc());
                holder.name3.setText(sportsTalent.getName());
                holder.icon3.setTag(sportsTalent.getPhotoPath());
                bitmap = imageLoader.loadImage(sportsTalent.getPhotoPath(),
                        new ThirdItemImageCallback(this, parent));

                if (bitmap != null) {
                    Bitmap tempBit = SportManActivity.cropToSquare(bitmap);
                    tempBit = SportManActivity.scaleThumbnail(tempBit);
                    tempBit = SportManActivity.roundCorners(tempBit);
                    holder.icon3.setImageBitmap(tempBit);
                } else {
                    Resources r = context.getResources();
                    InputStream is = r.openRawResource(R.drawable.head_mylive_color);
                    Bitmap tempBit = SportManActivity.cropToSquare(SportManActivity.decodeAndClose(is));
                    tempBit = SportManActivity.scaleThumbnail(tempBit);
                    tempBit = SportManActivity.roundCorners(tempBit);
                    holder.icon3.setImageBitmap(tempBit);
                }

                holder.container3.setTag(sportsTalent);
                listener = new ThirdItemClickListener(this);
                holder.container3.setOnClickListener(listener);
            } else {
                // INVISIBLE keeps the cell's space so the other cells stay in their columns. A
                // disabled container does not run its old click listener.
                holder.icon3.setVisibility(View.INVISIBLE);
                holder.name3.setVisibility(View.INVISIBLE);
                holder.level3.setVisibility(View.INVISIBLE);
                holder.container3.setEnabled(false);
            }
        } else {
            // The text, images and tags left from an earlier binding stay in place, but they can't
            // be seen or clicked.
            holder.icon2.setVisibility(View.INVISIBLE);
            holder.name2.setVisibility(View.INVISIBLE);
            holder.level2.setVisibility(View.INVISIBLE);
            holder.icon3.setVisibility(View.INVISIBLE);
            holder.name3.setVisibility(View.INVISIBLE);
            holder.level3.setVisibility(View.INVISIBLE);
            holder.container2.setEnabled(false);
            holder.container3.setEnabled(false);
        }
        return convertView;
    }
}
