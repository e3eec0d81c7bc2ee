/*
 * Opens a tapped weibo entry. An item with an MP4 video opens through PlayerManager; otherwise an
 * item with a picture path opens ImageScanActivity with a title cut from the post text. An item
 * with neither does nothing.
 */
package com.ng.activity.player.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ng.activity.ImageScanActivity;
import com.ng.account.PlayerManager;
import com.jalnefen.pms.core.pojo.WeiboInfo;

final class SignInLocaleItemClickListener implements AdapterView.OnItemClickListener {

    final SignInLocaleFragment signInLocaleFragment;

    SignInLocaleItemClickListener(SignInLocaleFragment signInLocaleFragment) {
        this.signInLocaleFragment = signInLocaleFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks with a negative row id are ignored.
        if (id >= 0) {

            WeiboInfo info = (WeiboInfo) parent.getItemAtPosition(position);
            String temp = info.getWeiboContent();

            // 计数器，确定特殊字符的位置。
            int cou = 0;

            String str = "";

            // Strips #-delimited tags from the text. Text before an even-numbered # is kept unless
            // it is a single space, text between a pair is dropped, and the rest after the last #
            // is appended. Example: "a#tag#b" keeps "a", drops "tag", and the loop ends with temp
            // "b", giving the title "ab".
            while (true) {
                int index = temp.indexOf("#");
                if (index < 0) {
                    break;
                }
                if (cou % 2 == 0) {
                    if (!" ".equals(temp.substring(0, index))) {
                        str = str + temp.substring(0, index);
                    }
                }
                temp = temp.substring(index + 1);
                cou++;
            }
            String title = str + temp;

            if (!TextUtils.isEmpty(info.getVideoMp4())) {
                PlayerManager.openContent(signInLocaleFragment.getActivity(), 7, info.getVideoId(),0);
            } else if (!TextUtils.isEmpty(info.getPicPath())) {
                Intent intent = new Intent(signInLocaleFragment.getActivity(), ImageScanActivity.class);
                intent.putExtra("PicPath", info.getPicPath());
                intent.putExtra("title", title);
                this.signInLocaleFragment.startActivity(intent);
            }
        }
    }
}
