/*
 * Async photo listener for the first cell of a parade row. It looks up the ImageView whose tag
 * equals the loaded path inside the list passed in, so a row that was rebound to another talent no
 * longer matches and is skipped. When a view is found and the bitmap is non-null, the bitmap is
 * cropped square, scaled to a thumbnail and given rounded corners, as in getView.
 */
package com.ng.a.sportparade;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ng.activity.SportManActivity;

import org.ql.imageloader.ImageLoadListener;

final class FirstItemImageCallback implements ImageLoadListener {
    final SportmanParadeAdapter adapter;

    FirstItemImageCallback(SportmanParadeAdapter sportmanParadeAdapter, ViewGroup parent) {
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
