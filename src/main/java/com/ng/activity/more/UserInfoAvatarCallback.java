/*
 * Completes an avatar change. It removes dialog 1, shows the local image file in headPhoto when
 * the result reports success, and then toasts the result message or a fallback failure text.
 */
package com.ng.activity.more;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

/**
 * 更换用户头像后回调
 */
final class UserInfoAvatarCallback extends AsyncCallback {

    final UserInfoActivity activity;

    private final String imagePath;

    UserInfoAvatarCallback(UserInfoActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onResult(Object result, Object extra) {
        ResultInfo info = (ResultInfo) result;
        activity.removeDialog(1);
        if (info.isSuccess()) {
            // The image shown is decoded from the local path given at construction, not from
            // anything in the server result.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            activity.headPhoto.setImageBitmap(bitmap);

        }
        // The toast appears on success as well as failure. An empty message falls back to the
        // failure text, and the raw duration 1 equals Toast.LENGTH_LONG.
        Toast.makeText(
                activity,
                TextUtils.isEmpty(info.getMsg()) ? "操作失败" : info.getMsg(),
                1).show();
    }
}
