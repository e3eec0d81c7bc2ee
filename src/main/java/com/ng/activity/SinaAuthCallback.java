/*
 * Stores the Sina authorization result, a Boolean in obj, in sinaSelected and sets the Sina
 * button's selected or unselected background; CommentActivityHandler reads the same flag to
 * restore that look when the banner returns.
 */
package com.ng.activity;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.ShareCallback;

final class SinaAuthCallback extends ShareCallback
{

    SinaAuthCallback(CommentActivity commentactivity)
    {
        super();
        activity = commentactivity;
    }

    @Override
    public final void onResult(Object obj, Object obj1)
    {
        activity.sinaSelected = ((Boolean)obj).booleanValue();
		if(activity.sinaSelected)
		{
			activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
		}else{
			activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);			
		}
    }

    final CommentActivity activity;
}
