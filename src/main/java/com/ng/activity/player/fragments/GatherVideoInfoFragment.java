/*
 * Shows details of a gathered video and offers a download button. onCreateView binds the views,
 * wires the button to GatherVideoInfoClickListener and disables it when a download task of type 1
 * already exists for args.state. The loading view stays visible until data arrives. Data comes by
 * two routes: onResponse parses a whole response body into a GatherVideo, and refreshData reads
 * the gatherVideo held by the hosting VideoPlayerActivity. The two routes fill different fields,
 * so each view shows whatever the last route to touch it wrote.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.downloader.db.DownloadTaskDao;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.GatherVideo;

import java.text.SimpleDateFormat;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

public final class GatherVideoInfoFragment extends BaseFragment implements
        HttpResponseCallback {

    private View rootView;
    private View loadingView;
    /**
     * Shared by all instances; formats the creation time as year-month-day in the default locale.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    public static GatherVideoInfoFragment newInstance(VideoRecord args) {
        GatherVideoInfoFragment instance = new GatherVideoInfoFragment();
        instance.args = args;
        return instance;
    }

    private GatherVideo gatherVideo;
    private TextView lengthText, actorText, dateText, countText, goodText,
            badText, copyrightText, descriptionText;
    /**
     * Set only by newInstance; when it is null, onCreateView skips the download check.
     */
    VideoRecord args;

    @Override
    public final void onResponse(HttpResponse2 resp) {
        loadingView.setVisibility(View.GONE);

        if (resp.getData() != null) {

            gatherVideo = AppUtils.getGson().fromJson(
                    resp.getData().toString(), GatherVideo.class);
            actorText.setText("");
            dateText.setText(dateFormat.format(gatherVideo.getCreateTime())
                    + "");
            copyrightText.setText(gatherVideo.getCopyrightId() + "");
            descriptionText.setText(gatherVideo.getDescription() == null ? ""
                    : gatherVideo.getDescription() + "");
        }
    }

    @Override
    public final void refreshData() {
        // Returns when detached, and changes nothing until both the views exist and the activity
        // holds a gatherVideo, so calls made before onCreateView are harmless.
        if (getActivity() == null) {
            return;
        }
        gatherVideo = ((VideoPlayerActivity) getActivity()).gatherVideo;
        if (loadingView != null && gatherVideo != null) {
            loadingView.setVisibility(View.GONE);
            dateText.setText(dateFormat.format(gatherVideo.getCreateTime())
                    + "");
            goodText.setText(gatherVideo.getUpCount() + "");
            badText.setText(gatherVideo.getDownCount() + "");
            copyrightText.setText(gatherVideo.getCopyright() + "");
            descriptionText.setText(gatherVideo.getDescription() == null ? ""
                    : gatherVideo.getDescription() + "");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    Button downloadButton;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_original_info_parade, null,
                false);

        loadingView = rootView.findViewById(R.id.loadding);
        lengthText = (TextView) rootView.findViewById(R.id.tv_length);
        actorText = (TextView) rootView.findViewById(R.id.tv_actor);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        goodText = (TextView) rootView.findViewById(R.id.tv_good);
        badText = (TextView) rootView.findViewById(R.id.tv_bad);
        countText = (TextView) rootView.findViewById(R.id.tv_count);
        copyrightText = (TextView) rootView.findViewById(R.id.tv_copyright);
        descriptionText = (TextView) rootView.findViewById(R.id.tv_info);
        downloadButton = (Button) rootView
                .findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(new GatherVideoInfoClickListener(
                this));

        DownloadTaskDao downloadManager = DownloadTaskDao
                .getInstance();

        // An existing download task for this video disables the button; otherwise the button keeps
        // its layout state.
        if (args != null && downloadManager.existsVideoTask(
                1, args.state)) {
            Logger.debug("resetDownLoad downloaded");
            downloadButton.setEnabled(false);
        } else {
            Logger.debug("resetDownLoad ");
        }

        // Hidden later by onResponse or by refreshData once data is available.
        loadingView.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
