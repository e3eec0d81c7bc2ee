/*
 * Async photo listener for the third cell of a parade row. It searches the list for the ImageView
 * tagged with the loaded path, so nothing happens if that row now shows another talent. A found
 * view with a non-null bitmap gets the image after the same crop-to-square, thumbnail scaling and
 * corner rounding that getView applies.
 */
package com.ng.a.sportparade;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ng.activity.SportManActivity;

import org.ql.imageloader.ImageLoadListener;

final class ThirdItemImageCallback implements ImageLoadListener {
    final SportmanParadeAdapter adapter;

    ThirdItemImageCallback(SportmanParadeAdapter sportmanParadeAdapter, ViewGroup parent) {
        adapter = sportmanParadeAdapter;
        listView = parent;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String path) {
        ImageView imageView = (ImageView) listView.findViewWithTag(path);
        if ((imageView != null) && (bitmap != null)) {
            bitmap = SportManActivity.scaleThumbnail(SportManActivity
                    .cropToSquare(bitmap));
            Bitmap roundedBitmap = SportManActivity.roundCorners(bitmap);
            imageView.setImageBitmap(roundedBitmap);
        }
    }

    private final ViewGroup listView;
}
