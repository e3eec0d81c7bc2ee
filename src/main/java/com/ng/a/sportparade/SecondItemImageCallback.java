package com.ng.a.sportparade;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ng.activity.SportManActivity;

import org.ql.imageloader.ImageLoadListener;

/**
 * Applies a late photo for the second slot to the ImageView whose tag equals the loaded path. If
 * no view matches, the row was rebound and the bitmap is dropped.
 */
final class SecondItemImageCallback implements ImageLoadListener {
    final SportmanParadeAdapter adapter;

    SecondItemImageCallback(SportmanParadeAdapter sportmanParadeAdapter, ViewGroup paramViewGroup) {
        adapter = sportmanParadeAdapter;
        ViewGroup = paramViewGroup;
    }

    @Override
    public final void onImageLoaded(Bitmap paramBitmap, String paramString) {
        ImageView localImageView = (ImageView) ViewGroup.findViewWithTag(paramString);
        if ((localImageView != null) && (paramBitmap != null)) {
            // Same crop, scale and round order as the second slot's immediate path in getView.
            paramBitmap = SportManActivity.scaleThumbnail(SportManActivity
                    .cropToSquare(paramBitmap));
            Bitmap localBitmap = SportManActivity.roundCorners(paramBitmap);
            localImageView.setImageBitmap(localBitmap);
        }
    }

    private final ViewGroup ViewGroup;

}
