/*
 * Forwards keyboard state changes from a KeyboardLayout to the gather article screen's handler as
 * empty messages, with the message code equal to the state, for GatherMessageHandler to apply.
 */
package com.ng.activity.web;

import org.ql.views.KeyboardLayout;

final class GatherKeyboardListener implements KeyboardLayout.onKybdsChangeListener {

    GatherKeyboardListener(final GatherArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onKeyBoardStateChange(final int state) {
        // Only codes -3 and -2 are posted; any other state is dropped.
        switch (state) {
            case -3:
                activity.handler.sendEmptyMessage(state);
                break;
            case -2:
                activity.handler.sendEmptyMessage(state);
                break;
        }
    }

    private final GatherArticleActivity activity;
}
