package com.ng.a.sportparade;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ng.activity.SportManActivity;

import org.ql.imageloader.ImageLoadListener;

/**
 * Applies a late photo to whichever ImageView in the list still has the photo path as its tag. If
 * none does, the bitmap is dropped. If two views share a path, only the first match found is
 * updated.
 */
final class FirstItemImageCallback implements ImageLoadListener {
    final SportmanParadeAdapter adapter;

    FirstItemImageCallback(SportmanParadeAdapter sportmanParadeAdapter, ViewGroup paramViewGroup) {
        adapter = sportmanParadeAdapter;
        ViewGroup = paramViewGroup;
    }

    @Override
    public final void onImageLoaded(Bitmap paramBitmap, String paramString) {
        ImageView localImageView = (ImageView) ViewGroup.findViewWithTag(paramString);
        if ((localImageView != null) && (paramBitmap != null)) {
            // This is the same crop, scale and round order as the immediate path in getView.
            paramBitmap = SportManActivity.scaleThumbnail(SportManActivity
                    .cropToSquare(paramBitmap));
            Bitmap localBitmap = SportManActivity.roundCorners(paramBitmap);
            localImageView.setImageBitmap(localBitmap);
        }
    }

    private final ViewGroup ViewGroup;
}
