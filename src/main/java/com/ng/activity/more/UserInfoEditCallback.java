/*
 * Completes a profile edit after removing dialog 1. On success it saves the edited UserInfo passed
 * as extra through AccountManager, toasts success and closes the screen. On failure it toasts the
 * result message, or a fallback when that is empty, and leaves the screen open.
 */
package com.ng.activity.more;

import android.text.TextUtils;
import android.widget.Toast;

import com.ng.account.AccountManager;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

/**
 * 修改用户基本信息后回调
 */
final class UserInfoEditCallback extends AsyncCallback {

    final UserInfoEditActivity activity;

    UserInfoEditCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, Object extra) {
        ResultInfo info = (ResultInfo) result;
        UserInfo userInfo = (UserInfo) extra;
        activity.removeDialog(1);

        if (info.isSuccess()) {
            // The user saved is the object the caller passed as extra, not data read from the
            // result.
            AccountManager.getInstance().saveUser(userInfo);
            Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            Toast.makeText(activity,
                    TextUtils.isEmpty(info.getMsg()) ? "修改失败" : info.getMsg(), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
