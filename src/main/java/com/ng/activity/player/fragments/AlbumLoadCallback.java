/*
 * Handles the HTTP response for one video by parsing the payload as a VideoInfo and turning each
 * media entry into a name/url/fileName map. GlobalRefs then picks a media JSON from that list.
 * When the fee flag is 1, the download waits for PayHelper's phone check and continues in
 * AlbumDownloadCallback; otherwise it starts here at once. Both paths mark the fragment's selected
 * video as downloaded and refresh the adapter.
 */
package com.ng.activity.player.fragments;

import android.view.View;

import com.google.gson.Gson;
import com.ng.activity.player.GlobalRefs;
import com.ng.activity.player.VideoPlayerActivity;
import com.ng.feeflag.AppUtils;
import com.ng.superuser.PayHelper;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.VideoInfo;
import com.jalnefen.pms.core.pojo.VideoMedia;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An asynchronous callback that processes the loaded video data and starts its download.
 */
final class AlbumLoadCallback implements HttpResponseCallback {
    final AlbumFragment fragment;

    AlbumLoadCallback(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(HttpResponse2 response) {
        // This runs before any check, so the loading view is hidden even when the response carries
        // no data.
        fragment.loadingView.setVisibility(View.GONE);

        final Object data;
        // The instanceof test also fails when getActivity() returns null, so a detached fragment
        // skips all the work, including updateNavButtons.
        if ((data = response.getData()) != null && this.fragment.getActivity() instanceof VideoPlayerActivity) {
            Gson gson = AppUtils.getGson();
            final VideoInfo video = gson.fromJson(data.toString(), VideoInfo.class);

            List<Map<String, String>> medias = new ArrayList<Map<String, String>>();
            for (VideoMedia m : video.getVideoMedias()) {
                // URLs are preferred in the order HTTP, then M3U8, then RTSP. If all three are
                // null, the map still gets a null url entry.
                String mediaUrl = m.getHttpUrl();
                if (mediaUrl == null) {
                    mediaUrl = m.getM3u8Url();
                }
                if (mediaUrl == null) {
                    mediaUrl = m.getRtspUrl();
                }

                Map<String, String> d = new HashMap<String, String>();
                String name = m.getMediaUsageDesc();
                d.put("name", name);
                d.put("url", mediaUrl);
                d.put("fileName", m.getMediaFileName());
                medias.add(d);
            }
            // With no media entries nothing is downloaded, but updateNavButtons below still runs.
            if (medias.size() > 0) {
                final String mediaJson = GlobalRefs.shared.getVideoUrlFromList(medias);
                if (AppUtils.getOsFeeFlag(this.fragment.getActivity()) == 1) {
                    AsyncCallback handler = new AlbumDownloadCallback(this, mediaJson, video);
                    PayHelper.payWithPhoneCheck(this.fragment.getActivity(), -1, this.fragment.args.state, 1, handler);
                } else {

                    String titile = this.fragment.getActivity().getTitle() + " " + this.fragment.episodeNumber + "集";
                    AppUtils.downloadVideo(this.fragment.getActivity(), mediaJson, titile, 1, video.getId());

                    this.fragment.videoList.get(this.fragment.selectedIndex).setDownload(true);
                    this.fragment.adapter.notifyDataSetChanged();
                }
            }
            this.fragment.updateNavButtons();
        }
    }
}
