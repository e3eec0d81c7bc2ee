/*
 * Stores the Tencent authorization result, a Boolean in obj, in tengxunSelected and switches the
 * Tencent button between its pressed and default backgrounds to match.
 */
package com.ng.activity;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.ShareCallback;

final class TencentAuthCallback extends ShareCallback
{

    TencentAuthCallback(CommentActivity commentactivity)
    {
        super();
        activity = commentactivity;
    }

    @Override
    public final void onResult(Object obj, Object obj1)
    {
        activity.tengxunSelected = ((Boolean)obj).booleanValue();
		if(activity.tengxunSelected) {
			activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
		}else{
			activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);			
		}
    }

    final CommentActivity activity;
}
