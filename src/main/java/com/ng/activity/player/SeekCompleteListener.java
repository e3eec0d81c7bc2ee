/*
 * Clears VitamioPlayer.seeking when the media player finishes a seek, which ends
 * getCurrentPosition's reporting of the requested seekTarget; it also logs the position actually
 * reached.
 */
package com.ng.activity.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnSeekCompleteListener;

import org.ql.util.StringUtils;
import org.ql.util.log.Logger;

final class SeekCompleteListener implements OnSeekCompleteListener {
    final VitamioPlayer owner;

    SeekCompleteListener(VitamioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        Logger.log("信息", "seekComplete time = " + StringUtils.formatTime(owner.mediaPlayer.getCurrentPosition()));
        owner.seeking = false;
    }
}
