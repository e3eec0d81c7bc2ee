/*
 * Forwards keyboard layout states -3 and -2 to the activity's handler as empty messages whose what
 * is the state, so the UI change runs through CommentActivityHandler; every other state is
 * dropped.
 */
package com.ng.activity;

final class CommentKeyboardListener
    implements org.ql.views.KeyboardLayout.onKybdsChangeListener
{

@Override
public final void onKeyBoardStateChange(int state)
{
    switch(state)
    {
    case -3:
        activity.handler.sendEmptyMessage(state);
        break;

    case -2:
        activity.handler.sendEmptyMessage(state);
        break;

    default:
        break;
    }
    
}

	final CommentActivity activity;

CommentKeyboardListener(CommentActivity commentactivity)
{
    activity = commentactivity;
}
}
