/*
 * Handles the choice in the avatar-source dialog. Item 0 opens an image picker with request code
 * 5. Item 1 launches the camera with request code 6 and has it write to a new file in
 * UserInfoActivity.screenshotDir. The file name is kept in the static UserInfoActivity.photoName,
 * which this listener shares with that activity.
 */
package com.ng.activity.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ng.feeflag.AppUtils;

import java.io.File;
import java.util.Date;

/**
 * 头像来源选择监听器
 */
final class AvatarSourceListener implements DialogInterface.OnClickListener {

    final UserInfoActivity activity;

    AvatarSourceListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        switch (which) {
            case 0:
                intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 5);
                break;
            case 1:
                // When AppUtils.checkSdCard reports no usable card, the camera branch starts
                // nothing.
                if (AppUtils.checkSdCard(activity)) {

                    UserInfoActivity.photoName = "";
                    // The name is the current epoch milliseconds plus .png, e.g.
                    // 1234567890123.png, so two captures clash only within the same millisecond.
                    UserInfoActivity.photoName = String.valueOf(new Date().getTime())
                            + ".png";

                    File file = UserInfoActivity.screenshotDir;
                    // The directory is created first when missing, because the output file is
                    // placed inside it.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri photoUri = Uri.fromFile(new File(file,
                            UserInfoActivity.photoName));
                    intent.putExtra("orientation", 0);
                    // EXTRA_OUTPUT tells the camera app to store the full image at photoUri
                    // instead of returning it in the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    activity.startActivityForResult(intent, 6);

                }
                break;
            // Any index other than 0 or 1 starts nothing.
            default:
                break;
        }

    }

}
