/*
 * Toggles the comment screen's banner and input background on the UI thread when
 * CommentKeyboardListener posts a keyboard state as message.what. State -2 hides the banner and
 * switches to the default edit background. State -3 shows the banner, switches to the active
 * background and restores the Sina button look from sinaSelected, which SinaAuthCallback keeps up
 * to date. Any other code is ignored.
 */
package com.ng.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import smc.ng.dxtv.hq.R;

final class CommentActivityHandler extends Handler
{

    final CommentActivity activity;

    CommentActivityHandler(CommentActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case -2:
            activity.findViewById(R.id.ly_banner).setVisibility(View.GONE);
            activity.commentEdit.setBackgroundResource(R.drawable.edit_comment_default);
            return;

        case -3:
            activity.findViewById(R.id.ly_banner).setVisibility(View.VISIBLE);
            activity.commentEdit.setBackgroundResource(R.drawable.edit_comment_activity);
            if(activity.sinaSelected)
            {
                activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
            }else{
                activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);			
            }
            break;
        }
    }
}
