/*
 * Holds one MyLive row's views so MyLiveWeiboAdapter looks them up once at inflation and reuses
 * them through the row's tag.
 */
package com.ng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MyLiveViewHolder
{

    public ImageView thumbnail; 
    public ImageView deleteIcon;
    public ImageView videoIcon;
    public TextView statusView;
    public TextView contentView;
    public TextView timeView;
    public View pictureView;
    final MyLiveActivity activity;
    
    MyLiveViewHolder(MyLiveActivity activity)
    {
    	this.activity = activity;
    }
}
