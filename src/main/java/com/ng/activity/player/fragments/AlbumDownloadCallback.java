/*
 * Finishes an episode download once an asynchronous check reports back. When the result param is
 * true, it builds the title, starts the download, marks the fragment's selected video as
 * downloaded and refreshes the list. All fragment state is reached through the AlbumLoadCallback
 * that created it.
 */
package com.ng.activity.player.fragments;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.VideoInfo;

/**
 * Starts the episode download when the result is positive.
 */
final class AlbumDownloadCallback extends AsyncCallback {
    AlbumDownloadCallback(AlbumLoadCallback listener, String mediaJson, VideoInfo videoInfo) {
        this.listener = listener;
        this.mediaJson = mediaJson;
        this.info = videoInfo;
    }

    private final String mediaJson;
    private final VideoInfo info;
    final AlbumLoadCallback listener;

    @Override
    public final void onResult(Object param, Object result) {
        // The param must be a Boolean. A false value leaves the download, the list and the adapter
        // unchanged.
        if ((Boolean) param) {

            String titile = this.listener.fragment.getActivity().getTitle() + " "
                    + this.listener.fragment.episodeNumber + "集";
            AppUtils.downloadVideo(this.listener.fragment.getActivity(), this.mediaJson, titile, 1, this.info.getId());

            this.listener.fragment.videoList.get(this.listener.fragment.selectedIndex).setDownload(true);
            this.listener.fragment.adapter.notifyDataSetChanged();
        }
    }
}
