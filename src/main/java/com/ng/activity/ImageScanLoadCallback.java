/*
 * Receives the full-size image for ImageScanActivity. A loaded bitmap is shown, kept in the static
 * loadedBitmap and fitted to the screen through the activity's matrix. A null bitmap swaps the
 * image layout for the no-data view with a failure image and white text. The loading view is
 * hidden in both cases.
 */
package com.ng.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.ql.imageloader.ImageLoadListener;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class ImageScanLoadCallback
 implements ImageLoadListener
{

 ImageScanLoadCallback(ImageScanActivity activity)
 {
     super();
     this.activity = activity;
 }

 @Override
 public final void onImageLoaded(final Bitmap bitmap, final String s)
 {
	 TextView textview;
     if(bitmap != null)
     {
         activity.imageView.setImageBitmap(bitmap);
         ImageScanActivity.loadedBitmap=bitmap;
         // Display metrics are refreshed right before fitScale and fitImage, which run in that
         // order before the matrix is applied to the view.
         activity.displayMetrics = new DisplayMetrics();
         activity.getWindowManager().getDefaultDisplay().getMetrics(activity.displayMetrics);
         try
         {
             activity.fitScale(bitmap);
             activity.fitImage(bitmap);
             activity.imageView.setImageMatrix(activity.imageMatrix);
         }
         catch(Exception exception)
         {
             Logger.error("ImageScanActivity", exception.toString());
             activity.finish();
         }
     }
     else
     {
         activity.findViewById( R.id.imagescan_layout).setVisibility(View.GONE);
         activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
         ImageView nodataImage = ( ImageView)activity.findViewById(R.id.nodataImage);
         nodataImage.setImageResource(R.drawable.imagescan_fail);
         textview = (TextView)activity.findViewById(R.id.nodateText);
         textview.setTextColor(Color.WHITE);
         textview.setText("图片加载失败!");
     }
     activity.loadingView.setVisibility(View.GONE);
 }
 final ImageScanActivity activity;
}
