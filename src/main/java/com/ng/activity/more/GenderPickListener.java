/*
 * Writes the gender picked in the two-item dialog into UserInfoEditActivity.sexText and dismisses
 * the dialog.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

/**
 * 性别选择监听器
 */
final class GenderPickListener implements DialogInterface.OnClickListener {

    final UserInfoEditActivity activity;

    GenderPickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // which indexes a two-element array directly, so 0 gives the first option and 1 the
        // second.
        activity.sexText.setText(new String[] {"男", "女"}[which]);
        dialog.dismiss();

    }
}
