/*
 * Copies the media player's buffering percentage into VitamioPlayer.bufferPercent and logs only
 * when the value changes; bufferPercent starts at -1, so the first update is logged unless it is
 * also -1.
 */
package com.ng.activity.player;

import io.vov.vitamio.MediaPlayer;

import org.ql.util.log.Logger;

final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final VitamioPlayer owner;

    BufferingUpdateListener(VitamioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (owner.bufferPercent != percent) {
            Logger.log("onBufferingUpdate--> " + percent);
        }

        owner.bufferPercent = percent;
    }
}
