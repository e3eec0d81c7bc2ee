/*
 * Shows the outcome of a password change on the AlterPassword screen. The async result says
 * whether to close the screen, and the extra carries a status code that picks the toast text.
 */
package com.ng.activity.more;

import android.widget.Toast;

import com.ng.ui.AsyncCallback;

/**
 * 修改密码回调
 */
final class AlterPasswordCallback extends AsyncCallback {

    final AlterPassword activity;

    AlterPasswordCallback(AlterPassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, Object extra) {
        boolean quit = (Boolean) result;
        Integer status = (Integer) extra;
        // Dialog id 1 is removed for every status, before any toast appears.
        activity.removeDialog(1);
        // Status -1 is success, while 1 and 2 each get their own failure text. Any other code
        // falls to the generic failure toast, and a null extra throws when it is unboxed here.
        switch (status) {
            case -1:
                Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(activity, "账号错误", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(activity, "原密码错误", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(activity, "修改失败", Toast.LENGTH_LONG).show();
                break;
        }
        // Closing depends only on the result flag, not on the status, so the screen can close
        // after a failure toast too.
        if(quit){
            activity.finish();
        }

    }
}
