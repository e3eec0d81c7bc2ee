/*
 * Switches the gather article screen's bottom bar between two layouts, chosen by the code of each
 * posted message. One layout shows the banner and the send button and hides share and collect. The
 * other reverses that. It reads and writes views of the owning GatherArticleActivity, so it only
 * works while those views exist.
 */
package com.ng.activity.web;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import smc.ng.dxtv.hq.R;

final class GatherMessageHandler extends Handler {

    GatherMessageHandler(final GatherArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void handleMessage(final Message msg) {
        // keyboard state codes forwarded by GatherKeyboardListener
        switch (msg.what) {
            // For -3 the comment input gets its active background, and the send button takes the
            // place of share and collect.
            case -3:
                activity.findViewById(R.id.ly_banner).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_comment_send).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.btn_collection).setVisibility(View.INVISIBLE);
                activity.commentInput.setBackgroundResource(R.drawable.edit_comment_activity);
                // The button background is set again from sinaChecked, which
                // GatherSinaAuthCallback keeps current.
                if (activity.sinaChecked)
                    activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
                else
                    activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
                break;

            // For -2 the banner is removed from the layout (GONE) and share and collect come back;
            // the sina button's background stays as it was.
            case -2:
                activity.findViewById(R.id.ly_banner).setVisibility(View.GONE);
                activity.findViewById(R.id.btn_comment_send).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_collection).setVisibility(View.VISIBLE);
                activity.commentInput.setBackgroundResource(R.drawable.edit_comment_default);
                break;
            // Any other code changes nothing.
            default:
                break;
        }
    }

    private final GatherArticleActivity activity;
}
