/*
 * Forwards keyboard state changes from a KeyboardLayout to the article screen's handler as empty
 * messages, with the message code equal to the state, so that ArticleMessageHandler can update the
 * comment bar.
 */
package com.ng.activity.web;

import org.ql.views.KeyboardLayout;

final class ArticleKeyboardListener implements KeyboardLayout.onKybdsChangeListener {

    ArticleKeyboardListener(final ArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onKeyBoardStateChange(final int state) {
        // Only codes -3 and -2 are posted; any other state is dropped here.
        switch (state) {
            case -3:
                activity.handler.sendEmptyMessage(state);
                break;
            case -2:
                activity.handler.sendEmptyMessage(state);
                break;
        }
    }

    private final ArticleActivity activity;
}
