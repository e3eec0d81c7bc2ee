/*
 * Works out the pixel width and height to scale a bitmap to from the requested values. In this
 * code, 0 and -2 mean keep the bitmap's own size, -1 means use the screen size, and a positive
 * number is an exact size. A 0 paired with a fixed or screen size on the other side scales that
 * side in proportion. All results are then raised to the configured minimum width and height.
 */
package org.ql.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Display;

/**
 * Target size of the Bitmap, resolved from the requested width and height,
 * the Bitmap's own size and the screen size, and kept at least at the
 * configured minimum size.
 */
final class TargetSize {

    final ImageConfig config;
    int width;
    int height;
    
    /**
     * Fetched only in branches that involve -1, so the Activity is used only then.
     */
    private Display display;
    
    public TargetSize(ImageConfig config, Activity context, Bitmap bitmap, int targetWidth, int targetHeight) {
        this.config = config;
        width = targetWidth;
        height = targetHeight;
        
        // Any mix of 0 and -2 keeps the bitmap's own size. This branch and most others read the
        // bitmap, so it must not be null.
        if((width == 0 && height == 0)
            || (width == -2 && height == -2)
            || (width == -2 && height == 0)
            || (width == 0 && height == -2))
        {
            //保持其原大小
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        else if(width == -1 && height == -1)
        {
            //占满屏幕
        	display = context.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }
        else if(width == 0 && height == -1)
        {
            display = context.getWindowManager().getDefaultDisplay();
        	int newHeight = display.getHeight();           
            // The width keeps the aspect ratio at full screen height. For example, a 400x200
            // bitmap on an 800-pixel-high screen gives 400 / (200 / 800) = 1600, which is then
            // capped at the screen width.
            width = (int)(new Integer(bitmap.getWidth()).floatValue() / (new Integer(bitmap.getHeight()).floatValue() / new Integer(newHeight).floatValue()));
            if(width > display.getWidth()){
                width = display.getWidth();
            }
            height = newHeight;
        }
        else if(width == -1 && height == 0)
        {
            display = context.getWindowManager().getDefaultDisplay();
            int newWidth = display.getWidth();          
            // This mirrors the branch above. For example, a 200x400 bitmap on a 480-pixel-wide
            // screen gives a height of 400 / (200 / 480) = 960, capped at the screen height.
            height = (int)(new Integer(bitmap.getHeight()).floatValue() / (new Integer(bitmap.getWidth()).floatValue() / new Integer(newWidth).floatValue()));
            if(height > display.getHeight()){
                height = display.getHeight();
            }
            width = newWidth;
        }
        else if(width == -1 && height == -2)
        {
            //宽度按屏幕大小,高度不变
            display = context.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = bitmap.getHeight();
        }
        else if(width == -2 && height == -1)
        {
            //宽度不变,高度按屏幕大小
            display = context.getWindowManager().getDefaultDisplay();
            height = display.getHeight();
            width = bitmap.getWidth();
        }
        else if(width == 0 && height > 0)
        {
            //宽度不设限制
            width = (int)(new Integer(bitmap.getWidth()).floatValue() / (new Integer(bitmap.getHeight()).floatValue() / new Integer(height).floatValue()));
            if(width <= 0){
                width = bitmap.getWidth();
            }
        }
        else if(width > 0 && height == 0)
        {
            //高度不设限制
            height = (int)(new Integer(bitmap.getHeight()).floatValue() / (new Integer(bitmap.getWidth()).floatValue() / new Integer(width).floatValue()));
            if(height <= 0){
                height = bitmap.getHeight();
            }
        }
        else if(width <= 0 || height <= 0){
            //大小原样,不按比例缩放
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        //宽度设置:最小尺寸
        if(width < config.minWidth){
            width = config.minWidth;
        }
        //高度设置:最小尺寸
        if(height < config.minHeight){
            height = config.minHeight;
        }
    }
}
