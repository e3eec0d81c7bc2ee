package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.feeflag.AppUtils;
import com.ng.downloader.db.DownloadTaskDao;
import com.jalnefen.pms.core.pojo.OriginalVideo;

import java.text.SimpleDateFormat;

import org.ql.utils.TimeUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

public final class OriginalInfoFragment extends BaseFragment implements HttpResponseCallback {
    /**
     * Shared static formatter that shows the creation date as yyyy-MM-dd.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private View rootView;
    /**
     * Copy of record.state; the download check reads record.state directly.
     */
    private int state;
    private OriginalVideo video;

    private TextView lengthView;
    private TextView actorView;
    private TextView dateView;
    private TextView goodView;
    private TextView badView;
    private TextView countView;
    private TextView copyrightView;
    private TextView infoView;

    private View loadingView;
    VideoRecord record;

    /**
     * Keeps the record so that onCreateView can look up its download task.
     */
    public static OriginalInfoFragment newInstance(VideoRecord record) {
        OriginalInfoFragment fragment = new OriginalInfoFragment();
        fragment.state = record.state;
        fragment.record = record;
        return fragment;
    }
    
    Button downloadButton;
    @Override
    public final void onResponse(HttpResponse2 response) {
        // The loading indicator is hidden even when the response has no result.
        loadingView.setVisibility(View.GONE);
        if (response.getResult() != null) {
            video = AppUtils.getGson().fromJson(response.getResult().toString(), OriginalVideo.class);
            // The duration is formatted by TimeUtils.formatDuration; the numeric fields below
            // become text by appending an empty string.
            String time = TimeUtils.formatDuration(video.getVideoTime());
            lengthView.setText(time);
            // Shows the uploader's numeric id, not a name.
            actorView.setText(video.getUserId() + "");

            String cur = dateFormat.format(video.getCreateTime());
            dateView.setText(cur + "");

            goodView.setText(video.getUpCount() + "");
            badView.setText(video.getDownCount() + "");
            countView.setText(video.getPlayCount() + "");
            copyrightView.setText(video.getCopyrightId() + "");
            // A null description shows as empty text.
            infoView.setText(video.getDescription() == null ? "" : video.getDescription());
        }
    }

	@Override
    public final void refreshData() {
        // Returns early when detached, when the activity has no originalVideo yet, or when the
        // view has not been built (loadingView still null), so a call before onCreateView changes
        // nothing.
        if (getActivity() == null) {
            return;
        }
        // The host must be a VideoPlayerActivity, or this cast throws.
        video = ((VideoPlayerActivity) getActivity()).originalVideo;
        if (video == null) {
            return;
        }
        if (loadingView == null) {
            return;
        }

        loadingView.setVisibility(View.GONE);
        String time = TimeUtils.formatDuration(video.getVideoTime());
        lengthView.setText(time);

        actorView.setText(video.getUserId() + "");
        String cur = dateFormat.format(video.getCreateTime());
        dateView.setText(cur + "");

        goodView.setText(video.getUpCount() + "");

        badView.setText(video.getDownCount() + "");
        countView.setText(video.getPlayCount() + "");

        copyrightView.setText(video.getCopyrightId() + "");

        infoView.setText(video.getDescription() == null ? "" : video.getDescription());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_original_info_parade, null, false);
        loadingView = rootView.findViewById(R.id.loadding);

        lengthView = (TextView) rootView.findViewById(R.id.tv_length);
        actorView = (TextView) rootView.findViewById(R.id.tv_actor);
        dateView = (TextView) rootView.findViewById(R.id.tv_date);
        goodView = (TextView) rootView.findViewById(R.id.tv_good);
        badView = (TextView) rootView.findViewById(R.id.tv_bad);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        copyrightView = (TextView) rootView.findViewById(R.id.tv_copyright);
        infoView = (TextView) rootView.findViewById(R.id.tv_info);

        downloadButton = (Button) rootView.findViewById(R.id.btn_download);
        // Clicks are handled by OriginalInfoClickListener, which is built from this fragment.
        downloadButton.setOnClickListener(new OriginalInfoClickListener(this));
        
        DownloadTaskDao dao = DownloadTaskDao.getInstance();
		// A task already recorded for type 1 and this record's state disables the button;
		// otherwise the button stays enabled and only a debug line is logged.
		if(dao.existsVideoTask(1, record.state)){
			Logger.debug("resetDownLoad downloaded");
			downloadButton.setEnabled(false);
        } else {
        	Logger.debug("resetDownLoad ");
        }
        
        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
