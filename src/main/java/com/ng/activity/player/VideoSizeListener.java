/*
 * Records the decoded video size on the owning VitamioPlayer and sets ready, which lets
 * isSeekable, getCurrentPosition and isPrepared return live values. It also overwrites
 * preparedTime and readyTime with the current time, so every size change moves both timestamps
 * later.
 */
package com.ng.activity.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnVideoSizeChangedListener;

import java.util.Date;

final class VideoSizeListener implements OnVideoSizeChangedListener {

    final VitamioPlayer owner;

    VideoSizeListener(VitamioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        owner.videoWidth = width;
        owner.videoHeight = height;

        owner.ready = true;

        owner.preparedTime = new Date(System.currentTimeMillis());
        owner.readyTime = new Date(System.currentTimeMillis());
    }
}
