/*
 * Dialog button handler for TopicActivity. Its click does nothing, so the button runs no action of
 * its own.
 */
package com.ng.activity.web;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    EmptyDialogClickListener(final TopicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Do nothing here!
    }

    private final TopicActivity activity;
}
